// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// holds the in-app messages of this process. There is no Iterable server to sync from, so the
// list stays empty.
package com.iterable.iterableapi

class IterableInAppManager internal constructor() {
    private val messages = ArrayList<IterableInAppMessage>()

    @Synchronized
    fun getMessages(): List<IterableInAppMessage> = ArrayList(messages)

    @Synchronized
    fun setRead(message: IterableInAppMessage, read: Boolean) {
        message.isRead = read
    }
}
