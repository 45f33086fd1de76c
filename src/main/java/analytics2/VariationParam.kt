/*
 * Single "variation" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class VariationParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("variation") {
        val VARIATION = VariationParam("variation")
    }
}
