/*
 * Single "timestamp" analytics parameter; the companion object is also an AnalyticsParam with that
 * name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class TimestampParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("timestamp") {
        val TIMESTAMP = TimestampParam("timestamp")
    }
}
