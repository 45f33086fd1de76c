/*
 * Single "cart_total_products" analytics parameter; the companion object is also an AnalyticsParam
 * of that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CartTotalProductsParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("cart_total_products") {
        val CART_TOTAL_PRODUCTS = CartTotalProductsParam("cart_total_products")
    }
}
