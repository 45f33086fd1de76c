/*
 * Handles sales deep links by parsing the same way as category links. reset opens the sale catalog
 * and then passes the slug, gender, sort and filters to applyFilters instead of opening a group.
 */
package app.factory

import android.net.Uri
import app.deeplink.HostDeepLinkParser
import app.home2.DeepLinkQueryParamsData
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.dispatch3.SortOption
import deeplink.UriParser.findSortOrder
import deeplink.UriParser.parseFilter

class SalesLink(
    private val productCatalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : HostDeepLinkParser() {
    private lateinit var slug: String
    private var sort: SortOption? = null
    private var filters: DeepLinkQueryParamsData? = null

    override val host = "sales"

    override val pattern: String
        get() = "/$segment/$slug"

    override fun reset() {
        mainAction.openProductCatalogForSale()
        // requireNotNull throws when gender is null, and parseUri must have run first because slug
        // is lateinit.
        productCatalogAction.applyFilters(slug, requireNotNull(gender), sort, filters)
    }

    override fun parseUri(uri: Uri, seamlessRoutingEnabled: Boolean) {
        super.parseUri(uri, seamlessRoutingEnabled)
        uri.run {
            slug = lastPathSegment ?: ""
            sort = findSortOrder(this)
            filters = parseFilter(this)
        }
    }
}
