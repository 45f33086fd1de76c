/*
 * Opens a designer category page for designer category links under /products. The category slug
 * comes from the last path segment, and the URI's sort order and filter are passed along; reset
 * does not track navigation.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser
import app.feature.ProductCatalogAction

class ProductsDesignerRoute(private val productCatalogAction: ProductCatalogAction) :
    LocalizedDeepLinkParser() {

    override val pattern: String get() = "/products/$segment/designer/$categorySlug"

    lateinit var categorySlug: String

    var sort: SortOption? = null

    var filter: DeepLinkQueryParamsData? = null

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        categorySlug = uri.lastPathSegment ?: ""
        sort = UriParser.findSortOrder(uri)
        filter = UriParser.parseFilter(uri)
    }

    override fun reset() {
        // Throws IllegalArgumentException if gender is null; the third argument is always null
        // here.
        productCatalogAction.openDesignerCategory(
            requireNotNull(gender), categorySlug, null, group = ProductGroup.DesignerGroup.DESIGNER, sort = sort, filter = filter
        )
    }

    override val isLocalized get() = true
}
