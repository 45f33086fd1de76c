/*
 * Single "coupon_discount_absolute" analytics parameter; the companion object is also an
 * AnalyticsParam carrying the same name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class CouponDiscountAbsoluteParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("coupon_discount_absolute") {
        val COUPON_DISCOUNT_ABSOLUTE = CouponDiscountAbsoluteParam("coupon_discount_absolute")
    }
}
