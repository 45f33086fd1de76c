/*
 * Single "quantity" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class QuantityParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("quantity") {
        val QUANTITY = QuantityParam("quantity")
    }
}
