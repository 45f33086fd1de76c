/*
 * Handles two-level product-category deep links. parseUri takes the last two path segments as the
 * category and subcategory slugs and also reads sort and filters; reset then opens the subcategory
 * in the catalog. Unlike ProductCategoryRoute, it always counts as localized and never sets a
 * special type.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser.findSortOrder
import deeplink.UriParser.parseFilter
import app.feature.MainAction
import app.feature.ProductCatalogAction

class ProductSubCategoryRoute(
    private val featureProductCatalogAction: ProductCatalogAction,
    private val featureMainAction: MainAction,
) : LocalizedDeepLinkParser() {

    private lateinit var categorySlug: String
    private lateinit var subCategorySlug: String
    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null

    override val pattern: String
        get() = "/product-categorie/$language/$categorySlug/$subCategorySlug"

    override val isLocalized: Boolean
        get() = true

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        subCategorySlug = uri.lastPathSegment ?: ""
        // For /product-categorie/nl/dresses/maxi this gives dresses. With fewer than two segments
        // the index is out of range, and runCatching falls back to an empty string.
        categorySlug = runCatching { uri.pathSegments[uri.pathSegments.size - 2] }.getOrDefault("")
        sort = findSortOrder(uri)
        filters = parseFilter(uri)
    }

    override fun reset() {
        // Home is opened first when enabled is set, before gender is checked.
        if (enabled) {
            featureMainAction.openHome()
        }
        // Only the subcategory slug is sent; categorySlug is used by pattern alone.
        featureProductCatalogAction.openCategory(
            gender = requireNotNull(gender),
            slug = subCategorySlug,
            overrideSlug = null,
            specialType = null,
            sortOption = sort,
            filters = filters,
        )
    }
}
