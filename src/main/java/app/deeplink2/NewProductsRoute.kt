/*
 * Matches "/products/<segment>/new" links and does the same work as NewItemsRoute. In parseUri it
 * reads the sort and filters. In reset it opens the main screen when enabled, then opens the
 * new-products group titled by new_items. The route counts as localized only when the filters
 * carry category or brand slugs.
 */
package app.deeplink2

import android.content.Context
import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.home2.DeepLinkQueryParamsData
import com.dratero.shop.R
import deeplink.UriParser

class NewProductsRoute(
    private val context: Context,
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/products/$segment/new"
    }

    override fun reset() {
        // The main screen opens only when enabled, and it keeps the back stack.
        if (enabled) {
            mainAction.openMainScreen(clearBackStack = false)
        }
        catalogAction.openProductGroup(
            context.getString(R.string.new_items),
            requireNotNull(gender),
            ProductGroup.NewGroup,
            filters,
            sort
        )
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        sort = UriParser.findSortOrder(uri)
        filters = UriParser.parseFilter(uri)
    }

    override val isLocalized: Boolean
        get() {
            // Copying the mutable property into a local val lets the compiler smart-cast it past
            // the null check.
            val filters = this.filters
            // Example: brandSlugs ["b"] gives true. Filters that are present but have empty
            // category and brand lists give false.
            return if (filters != null && (!filters.categorySlugs.isNullOrEmpty() || !filters.brandSlugs.isNullOrEmpty())) {
                true
            } else {
                false
            }
        }

    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null
}
