/*
 * Single "origin" analytics parameter; the companion object is also an AnalyticsParam named
 * "origin".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class OriginParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("origin") {
        val ORIGIN = OriginParam("origin")
    }
}
