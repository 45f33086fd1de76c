/*
 * Single "product_discount" analytics parameter; the companion object is also an AnalyticsParam of
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ProductDiscountParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("product_discount") {
        val PRODUCT_DISCOUNT = ProductDiscountParam("product_discount")
    }
}
