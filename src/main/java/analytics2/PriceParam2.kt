package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only price exists, since the constructor is private.
 */
class PriceParam2 private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val price = PriceParam2(PriceParam.PRICE.analyticsName)
    }
}
