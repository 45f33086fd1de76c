/*
 * Handles the /<language>/products deep link. parseUri reads the sort and filter query data,
 * isLocalized depends on those filters, and reset opens home when enabled, then the product list
 * for the required gender.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser.findSortOrder
import deeplink.UriParser.parseFilter
import app.feature.MainAction
import app.feature.ProductCatalogAction

internal class ProductsRoute(
    private val featureProductCatalogAction: ProductCatalogAction,
    private val featureMainAction: MainAction,
) : LocalizedDeepLinkParser() {

    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null

    override val pattern: String
        get() = "/$language/products"

    /**
     * Localized only when the filters carry at least one category or brand slug. No filters, or
     * empty lists, give false.
     */
    override val isLocalized: Boolean
        get() {
            val params: DeepLinkQueryParamsData? = filters
            if (params != null) {
                val categories: List<String>? = params.categorySlugs
                if (categories != null && !categories.isEmpty()) {
                    return true
                }
                val brands: List<String>? = params.brandSlugs
                if (brands != null && !brands.isEmpty()) {
                    return true
                }
            }
            return false
        }

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        sort = findSortOrder(uri)
        filters = parseFilter(uri)
    }

    override fun reset() {
        if (enabled) {
            featureMainAction.openHome()
        }
        // Throws IllegalArgumentException for a null gender, after home may already have been
        // opened.
        val requestedGender = requireNotNull(gender)
        featureProductCatalogAction.openProducts(requestedGender, filters, sort)
    }
}
