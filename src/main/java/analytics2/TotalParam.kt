package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Only TOTAL exists, since the constructor is private.
 */
class TotalParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val TOTAL = TotalParam("total")
    }
}
