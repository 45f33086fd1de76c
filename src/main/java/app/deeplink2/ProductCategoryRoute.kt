/*
 * Handles product-category deep links. parseUri stores the last path segment as the slug, together
 * with the sort and filter query data; pattern rebuilds the path from them, and reset opens that
 * category in the catalog. parseUri must run before pattern, isLocalized or reset, because slug is
 * lateinit. The slugs sale, hot-deals and new map to special product groups, which change both
 * localization and the slug passed on.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser.findSortOrder
import deeplink.UriParser.parseFilter
import app.feature.MainAction
import app.feature.ProductCatalogAction

class ProductCategoryRoute(
    private val featureProductCatalogAction: ProductCatalogAction,
    private val featureMainAction: MainAction,
) : LocalizedDeepLinkParser() {

    /**
     * Reading it before parseUri throws UninitializedPropertyAccessException. A URI with no path
     * segments stores an empty string.
     */
    private lateinit var slug: String
    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null

    override val pattern: String
        get() = "/product-categorie/$language/$slug"

    /**
     * True when the parsed filters name any category or brand slug. Otherwise it is true only for
     * ordinary slugs, so /product-categorie/nl/sale without filters gives false.
     */
    override val isLocalized: Boolean
        get() {
            val params: DeepLinkQueryParamsData? = filters
            if (params != null) {
                val categories: List<String>? = params.categorySlugs
                if (categories != null && !categories.isEmpty()) {
                    return true
                }
                val brands: List<String>? = params.brandSlugs
                if (brands != null && !brands.isEmpty()) {
                    return true
                }
            }
            return resolveSpecialType() == null
        }

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        slug = uri.lastPathSegment ?: ""
        sort = findSortOrder(uri)
        filters = parseFilter(uri)
    }

    override fun reset() {
        val specialType = resolveSpecialType()
        // Only sale and hot-deals pass prefix as the override slug; new and ordinary slugs pass
        // null.
        val overrideSlug = when (specialType) {
            ProductGroup.HotDealsGroup, ProductGroup.SelectedGroup -> prefix
            else -> null
        }
        // When enabled is set, home is opened first, and the category is opened after it.
        if (enabled) {
            featureMainAction.openHome()
        }
        // requireNotNull throws IllegalArgumentException if gender is null, and by then home may
        // already have been opened.
        featureProductCatalogAction.openCategory(
            gender = requireNotNull(gender),
            slug = slug,
            overrideSlug = overrideSlug,
            specialType = resolveSpecialType(),
            sortOption = sort,
            filters = filters,
        )
    }

    /**
     * Matches the slug exactly and is case-sensitive; parseUri must have run first.
     */
    fun resolveSpecialType(): ProductGroup? {
        return when (slug) {
            "sale" -> ProductGroup.SelectedGroup
            "hot-deals" -> ProductGroup.HotDealsGroup
            "new" -> ProductGroup.NewGroup
            else -> null
        }
    }
}
