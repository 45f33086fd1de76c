/*
 * Single "consent_status" analytics parameter; the companion object is also an AnalyticsParam of
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class ConsentStatusParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("consent_status") {
        val CONSENT_STATUS = ConsentStatusParam("consent_status")
    }
}
