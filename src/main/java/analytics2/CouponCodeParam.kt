/*
 * Single "coupon_code" analytics parameter; the companion object is also an AnalyticsParam with
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CouponCodeParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("coupon_code") {
        val COUPON_CODE = CouponCodeParam("coupon_code")
    }
}
