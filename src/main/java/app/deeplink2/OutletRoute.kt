/*
 * Outlet deep links reuse SaleRoute's parsing, reset and product loading, changing only the path
 * pattern to an outlet path.
 */
package app.deeplink2

import app.feature.MainAction
import app.feature.ProductCatalogAction

class OutletRoute(
    catalogAction: ProductCatalogAction,
    mainAction: MainAction
) : SaleRoute(catalogAction, mainAction) {

    override val pattern: String
        get() = "/outlet/$segment/$slug"
}
