/*
 * Opens a designer category page from a deep link whose last path segment is the category slug,
 * passing along the URI's sort order and filter; reset does not track navigation.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser
import app.feature.ProductCatalogAction

class GenderDesignerRoute(
    private val productCatalogAction: ProductCatalogAction
) : LocalizedDeepLinkParser() {

    override val pattern: String get() = "/$segment/designer/$categorySlug"

    lateinit var categorySlug: String

    var sort: SortOption? = null

    var filter: DeepLinkQueryParamsData? = null

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        // /men/designer/shoes yields shoes, and a URI with no path segments yields an empty slug.
        categorySlug = uri.lastPathSegment ?: ""
        sort = UriParser.findSortOrder(uri)
        filter = UriParser.parseFilter(uri)
    }

    override fun reset() {
        productCatalogAction.openDesignerCategory(
            requireNotNull(gender), categorySlug, null, group = ProductGroup.DesignerGroup.DESIGNER, sort = sort, filter = filter
        )
    }

    override val isLocalized get() = true
}
