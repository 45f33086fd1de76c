/*
 * Handles the designer product deep link under /products. parseUri stores the sort order and
 * filter from the URI, and reset tracks navigation when enabled, then opens the DESIGNER product
 * group with them, titled from the designer string resource.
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

class DesignerProductsRoute(
    private val context: Context,
    private val productCatalogAction: ProductCatalogAction,
    private val mainAction: MainAction
) : LocalizedDeepLinkParser() {

    override val pattern: String get() = "/products/$segment/designer"

    var filter: DeepLinkQueryParamsData? = null

    var sort: SortOption? = null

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
     * True only when the parsed filter has at least one category slug or brand slug; a null
     * filter, or two empty lists, gives false.
     */
    override val isLocalized get() = !filter?.categorySlugs.isNullOrEmpty() || !filter?.brandSlugs.isNullOrEmpty()
}
