package app.deeplink2

import app.feature.MainAction
import app.feature.ProductCatalogAction

/**
 * The same as a sale link, but matched under "/flash-sale/<segment>/<slug>".
 */
class FlashSaleRoute(
    catalogAction: ProductCatalogAction,
    mainAction: MainAction,
) : SaleRoute(catalogAction, mainAction) {

    override fun getPattern(): String {
        return "/flash-sale/$segment/$slug"
    }
}
