// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// the embedded messages of this process, by placement. There is no Iterable server to sync from,
// so a placement holds only the messages put into it here.
package com.iterable.iterableapi

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

class IterableEmbeddedManager internal constructor(private val api: IterableApi) {
    /** The messages of each placement, by placement id. */
    @JvmField
    var a: MutableMap<Long, List<IterableEmbeddedMessage>> = LinkedHashMap()

    fun getMessages(placementId: Long): List<IterableEmbeddedMessage>? = a[placementId]

    fun setMessages(placementId: Long, messages: List<IterableEmbeddedMessage>) {
        a[placementId] = messages
    }

    /**
     * A tap on [message]: as the SDK's action runner does with no URL handler set, the link opens
     * in a view intent of the app's own package (where the app's links resolve).
     */
    fun b(message: IterableEmbeddedMessage, clickedUrl: String?) {
        Log.d("IterableApi", "embeddedClick ${message.metadata.messageId} $clickedUrl")
        val context: Context = api.startedContext ?: return
        if (clickedUrl.isNullOrEmpty()) return
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(clickedUrl)).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
