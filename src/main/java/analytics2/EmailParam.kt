/*
 * Single "email" analytics parameter; the companion object is also an AnalyticsParam named
 * "email".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class EmailParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("email") {
        val EMAIL = EmailParam("email")
    }
}
