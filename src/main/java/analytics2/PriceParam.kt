/*
 * Single "price" analytics parameter; the companion object is also an AnalyticsParam named
 * "price".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class PriceParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("price") {
        val PRICE = PriceParam("price")
    }
}
