/*
 * Private constructor leaves COUPON_MESSAGE, keyed "coupon_message", as the only instance of this
 * class.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CouponMessageParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val COUPON_MESSAGE = CouponMessageParam("coupon_message")
    }
}
