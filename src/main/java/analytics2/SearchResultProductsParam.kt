/*
 * Single "search_result_products" analytics parameter; the companion object is also an
 * AnalyticsParam carrying the same name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class SearchResultProductsParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("search_result_products") {
        val SEARCH_RESULT_PRODUCTS = SearchResultProductsParam("search_result_products")
    }
}
