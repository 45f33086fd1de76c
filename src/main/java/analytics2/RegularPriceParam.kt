/*
 * Single "regular_price" analytics parameter; the companion object is also an AnalyticsParam with
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class RegularPriceParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("regular_price") {
        val REGULAR_PRICE = RegularPriceParam("regular_price")
    }
}
