/*
 * Reuses BrandRoute's behaviour for "/flash-sale/<slug>/<segment>" links. The slug comes before
 * the segment here, the reverse of FlashSaleRoute.
 */
package app.deeplink2

import app.feature.MainAction
import app.feature.ProductCatalogAction

class FlashSaleCategoryRoute(
    catalogAction: ProductCatalogAction,
    mainAction: MainAction,
) : BrandRoute(catalogAction, mainAction) {

    override val pattern: String get() {
        return "/flash-sale/${getSlug()}/$segment"
    }
}
