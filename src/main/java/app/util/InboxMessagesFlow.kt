/*
 * Sends the inbox's current messages to a producer, then adds a listener to the source while
 * holding its listener list's lock. It then suspends until the channel closes, and at that point
 * HomePageCategory's invoke runs.
 */
package app.util

import app.foreground.ForegroundInbox
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

class InboxMessagesFlow(private val source: ForegroundInbox) {

    suspend operator fun invoke(scope: ProducerScope<List<InboxMessage>>) {
        scope.trySendBlocking(source.currentMessages())

        val messagesListener = PatternData(scope, source)
        synchronized(source.listeners) {
            source.listeners.add(messagesListener)
        }
        val callback = HomePageCategory(
            source = source,
            listener = messagesListener
        )
        scope.awaitClose(callback::invoke)
    }
}
