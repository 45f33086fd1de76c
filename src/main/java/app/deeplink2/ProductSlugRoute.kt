/*
 * Matches "/<segment>/<slug>" links, except when the slug is "search". In parseUri it stores the
 * last path segment as the slug, along with the sort and filters. The slugs "new", "sale" and
 * "hot-deals" map to product groups. In reset the catalog is opened with that group, and for sale
 * and hot-deals the parent's prefix is passed as the brand. Any other slug opens the catalog with
 * no group.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser

class ProductSlugRoute(
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/$segment/$slug"
    }

    override fun matches(uri: Uri): Boolean {
        // This reads the lateinit slug, so parseUri must run before matches.
        if (slug == "search") {
            return false
        }
        return super.matches(uri)
    }

    override fun reset() {
        val group = sortFromSlug()
        // Example: "hot-deals" maps to HotDealsGroup, so the brand is prefix. "new" maps to
        // NewGroup, so the brand is null. Any other slug also gives null.
        val brand = if (group == ProductGroup.HotDealsGroup || group == ProductGroup.SelectedGroup) {
            prefix
        } else {
            null
        }
        if (enabled) {
            mainAction.openMainScreen(clearBackStack = false)
        }
        // sortFromSlug is called again here and gives the same group as before, since the slug has
        // not changed in between.
        catalogAction.openCatalog(requireNotNull(gender), slug, brand, sortFromSlug(), sort, filters)
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        slug = uri.lastPathSegment.orEmpty()
        sort = UriParser.findSortOrder(uri)
        filters = UriParser.parseFilter(uri)
    }

    override val isLocalized: Boolean
        get() {
            val filters = filters
            return if (filters != null && (!filters.categorySlugs.isNullOrEmpty() || !filters.brandSlugs.isNullOrEmpty())) {
                true
            } else {
                // When there are no category or brand filters, only a slug outside the three
                // special ones counts as localized. Example: "shoes" gives true and "sale" gives
                // false.
                sortFromSlug() == null
            }
        }

    private lateinit var slug: String
    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null

    /**
     * Maps exactly three slugs to a group. Any other slug, including an empty one, gives null.
     */
    private fun sortFromSlug(): ProductGroup? {
        return when (slug) {
            "new" -> ProductGroup.NewGroup
            "sale" -> ProductGroup.SelectedGroup
            "hot-deals" -> ProductGroup.HotDealsGroup
            else -> null
        }
    }
}
