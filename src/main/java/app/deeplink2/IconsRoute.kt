/*
 * A SaleRoute for "/icons/<segment>/<slug>" links. It replaces the product loading step so that
 * products carrying the ICONS label are opened for the slug.
 */
package app.deeplink2

import app.dispatch3.Label
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction

class IconsRoute(
    private val catalogAction2: ProductCatalogAction,
    mainAction: MainAction,
) : SaleRoute(catalogAction2, mainAction) {

    override val pattern: String get() {
        return "/icons/$segment/$slug"
    }

    override fun loadProducts() {
        // If the link gave no sort order, Newest is used. Filters are passed through unchanged,
        // even when null.
        catalogAction2.openLabelProducts(
            requireNotNull(gender),
            slug,
            Label.IconsLabel.ICONS,
            sort ?: SortOption.Newest,
            filters
        )
    }
}
