/*
 * Matches "/<segment>/new" links and opens the new-products group. The group's title comes from
 * the new_items string resource, and the gender, filters and sort are passed along with it. In
 * parseUri only the sort and filters are read from the URI. The route counts as localized only
 * when the filters name categories or brands.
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

class NewItemsRoute(
    private val context: Context,
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/$segment/new"
    }

    override fun reset() {
        // When enabled, the main screen is opened first, without clearing the back stack.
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
            // The value is copied to a local val so Kotlin can smart-cast it after the null check.
            // It cannot smart-cast the mutable property itself.
            val filters = this.filters
            // Example: categorySlugs ["x"] with brandSlugs null gives true. Null filters give
            // false, and so do filters where both lists are null or empty.
            return if (filters != null && (!filters.categorySlugs.isNullOrEmpty() || !filters.brandSlugs.isNullOrEmpty())) {
                true
            } else {
                false
            }
        }

    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null
}
