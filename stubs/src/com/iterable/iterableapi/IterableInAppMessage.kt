// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// one in-app message with the fields that the app reads.
package com.iterable.iterableapi

import org.json.JSONObject
import java.util.Date

class IterableInAppMessage(
    val messageId: String,
    val isInboxMessage: Boolean,
    val customPayload: JSONObject,
    val createdAt: Date = Date(),
    val expiresAt: Date = Date(Long.MAX_VALUE),
    val campaignId: Long? = null,
    val inboxMetadata: InboxMetadata? = null,
) {
    var isRead: Boolean = false
        internal set

    /** What the inbox list shows of a message. */
    class InboxMetadata(val title: String?, val subtitle: String?, val icon: String?)
}
