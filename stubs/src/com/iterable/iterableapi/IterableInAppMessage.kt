// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// one in-app message with the fields that the app reads.
package com.iterable.iterableapi

import org.json.JSONObject

class IterableInAppMessage(
    val messageId: String,
    val isInboxMessage: Boolean,
    val customPayload: JSONObject,
) {
    var isRead: Boolean = false
        internal set
}
