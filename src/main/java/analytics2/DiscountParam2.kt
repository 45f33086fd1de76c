package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only discount exists, since the constructor is private.
 */
class DiscountParam2 private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val discount = DiscountParam2(DiscountParam.DISCOUNT.analyticsName)
    }
}
