/*
 * Handles product-category deep links. parseUri takes the slug from the last path segment and the
 * sort and filter values from the query, and reset opens the catalog and then the matching product
 * group. The slug also feeds the pattern and picks a sale type, so parseUri must come before
 * pattern, reset and resolveSaleType.
 */
package app.factory

import android.net.Uri
import app.deeplink.HostDeepLinkParser
import app.home2.DeepLinkQueryParamsData
import app.dispatch3.ProductGroup
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.dispatch3.SortOption
import deeplink.UriParser.findSortOrder
import deeplink.UriParser.parseFilter

class ProductCategoryLink(
    private val productCatalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : HostDeepLinkParser() {
    private lateinit var slug: String
    private var sort: SortOption? = null
    private var filters: DeepLinkQueryParamsData? = null

    override val host = "product-category"

    override val pattern: String
        get() = "/$segment/$slug"

    override fun reset() {
        val saleType = resolveSaleType()
        // The prefix is forwarded only for the sale and hot-deals slugs, and null is passed for
        // new or unknown slugs.
        val prefix = if (saleType == ProductGroup.HotDealsGroup || saleType == ProductGroup.SelectedGroup) {
            this.prefix
        } else {
            null
        }
        mainAction.openProductCatalogForSale()
        // requireNotNull throws IllegalArgumentException when gender is null.
        productCatalogAction.openGroup(requireNotNull(gender), slug, prefix, resolveSaleType(), filters, sort)
    }

    override fun parseUri(uri: Uri, seamlessRoutingEnabled: Boolean) {
        super.parseUri(uri, seamlessRoutingEnabled)
        uri.run {
            slug = lastPathSegment ?: ""
            sort = findSortOrder(this)
            filters = parseFilter(this)
        }
    }

    fun resolveSaleType(): ProductGroup? = when (slug) {
        "sale" -> ProductGroup.SelectedGroup
        "hot-deals" -> ProductGroup.HotDealsGroup
        "new" -> ProductGroup.NewGroup
        else -> null
    }
}
