/*
 * Single "sizes_available" analytics parameter; the companion object is also an AnalyticsParam
 * with that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class SizesAvailableParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("sizes_available") {
        val SIZES_AVAILABLE = SizesAvailableParam("sizes_available")
    }
}
