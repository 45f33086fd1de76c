/*
 * Reuses SaleRoute's parsing and sale loading, but matches "/flash-sale/<segment>/<slug>" links in
 * place of the "/sales/" prefix.
 */
package app.deeplink2

import app.feature.MainAction
import app.feature.ProductCatalogAction

class FlashSaleRoute(
    catalogAction: ProductCatalogAction,
    mainAction: MainAction,
) : SaleRoute(catalogAction, mainAction) {

    override val pattern: String get() {
        return "/flash-sale/$segment/$slug"
    }
}
