/*
 * Single "in_app_messages" analytics parameter; the companion object is also an AnalyticsParam of
 * that name.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class InAppMessagesParam private constructor(name: String) : AnalyticsParam(name) {
    companion object : AnalyticsParam("in_app_messages") {
        val IN_APP_MESSAGES = InAppMessagesParam("in_app_messages")
    }
}
