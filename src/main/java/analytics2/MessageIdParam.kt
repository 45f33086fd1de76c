/*
 * Private constructor leaves MESSAGE_ID, keyed "message_id", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class MessageIdParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val MESSAGE_ID = MessageIdParam("message_id")
    }
}
