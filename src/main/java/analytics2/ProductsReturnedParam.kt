/*
 * Single "num_products_returned" analytics parameter; the companion object is also an
 * AnalyticsParam of that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ProductsReturnedParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("num_products_returned") {
        val NUM_PRODUCTS_RETURNED = ProductsReturnedParam("num_products_returned")
    }
}
