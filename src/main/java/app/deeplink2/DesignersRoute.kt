/*
 * Handles the designer deep link directly under the segment, with no /products prefix. parseUri
 * stores the sort order and filter, and reset tracks navigation when enabled, then opens the
 * DESIGNER product group titled from the designer string.
 */
package app.deeplink2

import android.content.Context
import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import com.dratero.shop.R
import deeplink.UriParser
import app.feature.MainAction
import app.feature.ProductCatalogAction

class DesignersRoute(
    private val context: Context,
    private val productCatalogAction: ProductCatalogAction,
    private val mainAction: MainAction
) : LocalizedDeepLinkParser() {

    override val pattern: String get() = "/$segment/designer"

    var sort: SortOption? = null

    var filter: DeepLinkQueryParamsData? = null

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        sort = UriParser.findSortOrder(uri)
        filter = UriParser.parseFilter(uri)
    }

    override fun reset() {
        if (enabled) mainAction.trackNavigation()
        productCatalogAction.openProductGroup(
            title = context.getString(R.string.designer),
            gender = requireNotNull(gender),
            group = ProductGroup.DesignerGroup.DESIGNER,
            filter = filter,
            sort = sort,
        )
    }

    /**
     * A filter naming a category or brand counts as localized: a filter with brandSlugs [acme]
     * gives true, while a null filter gives false.
     */
    override val isLocalized get() = !filter?.categorySlugs.isNullOrEmpty() || !filter?.brandSlugs.isNullOrEmpty()
}
