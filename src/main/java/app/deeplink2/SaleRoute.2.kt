/*
 * Base route for sale landing links. The final parseUri stores the second path segment as the
 * slug, plus the sort and filters; reset tracks navigation when enabled, then calls loadProducts,
 * which subclasses override.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser
import feature.MainAction
import feature.ProductCatalogAction

open class SaleRoute(
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction
) : LocalizedDeepLinkParser() {

    override val pattern: String
        get() = "/saleslanding/${getSlug()}"

    private lateinit var slug: String

    var filters: DeepLinkQueryParamsData? = null

    var sort: SortOption? = null

    final override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        // /saleslanding/summer yields summer, and with fewer than two segments the slug is empty;
        // calling getSlug before parseUri throws.
        slug = uri.pathSegments.getOrNull(1) ?: ""
        sort = UriParser.findSortOrder(uri)
        filters = UriParser.parseFilter(uri)
    }

    open fun loadProducts() {
        catalogAction.openBrandProducts(getSlug(), requireNotNull(gender), filterParam = filters, sort = sort)
    }

    fun getSlug(): String {
        return slug
    }

    override fun reset() {
        if (enabled) mainAction.trackNavigation()
        loadProducts()
    }

    override fun isLocalized() = true
}
