/*
 * Routes brand icon deep links. It reuses BrandRoute's URI parsing and reset flow, and changes
 * only two things: the path pattern, which gains an icons part, and the product load, which opens
 * the brand icons listing.
 */
package app.deeplink2

import app.dispatch3.Label
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction

class BrandIconRoute(
    private val productCatalogAction: ProductCatalogAction, mainAction: MainAction
) : BrandRoute(productCatalogAction, mainAction) {

    override val pattern: String
        get() = when (hostLanguage.ordinal) {
            0, 1 -> "/merken/${getSlug()}/icons/$segment"
            2 -> "/marken/${getSlug()}/icons/$segment"
            3 -> "/marques/${getSlug()}/icons/$segment"
            4 -> "/marchi/${getSlug()}/icons/$segment"
            5 -> "/marki/${getSlug()}/icons/$segment"
            6 -> "/marcas/${getSlug()}/icons/$segment"
            7, 8, 9 -> "/brands/${getSlug()}/icons/$segment"
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Called from the inherited reset after parseUri. It throws IllegalArgumentException when
     * gender is null, and falls back to SortOption.Newest when the URI gave no sort order.
     */
    override fun loadProducts() {
        val slug = getSlug()
        val gender = requireNotNull(gender)
        val label = Label.IconsLabel.ICONS
        val sortOption = sort ?: SortOption.Newest
        productCatalogAction.openBrandIcons(gender, slug, label, sortOption, filter)
    }
}
