/*
 * Single "product_size" analytics parameter; the companion object is also an AnalyticsParam with
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ProductSizeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("product_size") {
        val PRODUCT_SIZE = ProductSizeParam("product_size")
    }
}
