// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// holds the in-app messages of this process. There is no Iterable server to sync from, so the
// list stays empty.
package com.iterable.iterableapi

class IterableInAppManager internal constructor() {
    private val messages = ArrayList<IterableInAppMessage>()

    /** Told of every change to the inbox; callers add and remove under a lock on the list. */
    val listeners = ArrayList<Listener>()

    /** Hears inbox changes. */
    interface Listener {
        fun onInboxUpdated()
    }

    @Synchronized
    fun getMessages(): List<IterableInAppMessage> = ArrayList(messages)

    /** The messages now in the inbox. */
    fun currentMessages(): List<IterableInAppMessage> = getMessages()

    @Synchronized
    fun setRead(message: IterableInAppMessage, read: Boolean) {
        message.isRead = read
        notifyInboxUpdated()
    }

    @Synchronized
    fun removeMessage(message: IterableInAppMessage) {
        messages.remove(message)
        notifyInboxUpdated()
    }

    private fun notifyInboxUpdated() {
        val current = synchronized(listeners) { ArrayList(listeners) }
        current.forEach { it.onInboxUpdated() }
    }
}
