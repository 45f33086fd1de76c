/*
 * Parses localized brand deep links and opens the brand's product list. parseUri must run first,
 * because it fills the slug, sort and filter that pattern, getSlug and loadProducts read; reset
 * then tracks navigation when enabled and calls the overridable loadProducts.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser
import app.feature.MainAction
import app.feature.ProductCatalogAction

open class BrandRoute(
    private val productCatalogAction: ProductCatalogAction, private val mainAction: MainAction
) : LocalizedDeepLinkParser() {

    override val pattern: String
        get() = when (hostLanguage.ordinal) {
            0, 1 -> "/merken/${getSlug()}/$segment"
            2 -> "/marken/${getSlug()}/$segment"
            3 -> "/marques/${getSlug()}/$segment"
            4 -> "/marchi/${getSlug()}/$segment"
            5 -> "/marki/${getSlug()}/$segment"
            6 -> "/marcas/${getSlug()}/$segment"
            7, 8, 9 -> "/brands/${getSlug()}/$segment"
            else -> throw NoWhenBranchMatchedException()
        }

    private lateinit var slug: String

    var filter: DeepLinkQueryParamsData? = null

    var sort: SortOption? = null

    final override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        // The second path segment is the slug, so /marken/acme/men yields acme; a path with fewer
        // than two segments yields an empty slug.
        slug = uri.pathSegments.getOrNull(1) ?: ""
        sort = UriParser.findSortOrder(uri)
        filter = UriParser.parseFilter(uri)
    }

    open fun loadProducts() {
        productCatalogAction.openBrandProducts(getSlug(), requireNotNull(gender), filterParam = filter, sort = sort)
    }

    fun getSlug(): String {
        return slug
    }

    final override fun reset() {
        if (enabled) mainAction.trackNavigation()
        loadProducts()
    }

    final override val isLocalized get() = true
}
