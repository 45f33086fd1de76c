/*
 * Single "coupon_id" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CouponIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("coupon_id") {
        val COUPON_ID = CouponIdParam("coupon_id")
    }
}
