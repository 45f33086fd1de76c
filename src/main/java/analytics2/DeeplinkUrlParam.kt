/*
 * Private constructor leaves DEEPLINK_URL, keyed "deeplink_url", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class DeeplinkUrlParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val DEEPLINK_URL = DeeplinkUrlParam("deeplink_url")
    }
}
