/*
 * Private constructor leaves MESSAGE_TITLE, keyed "message_title", as this class's only instance.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

class MessageTitleParam private constructor(name: String) : AnalyticsParam(name) {
    companion object {
        val MESSAGE_TITLE = MessageTitleParam("message_title")
    }
}
