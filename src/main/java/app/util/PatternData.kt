package app.util

import app.foreground.ForegroundInbox
import com.iterable.iterableapi.IterableInAppManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * The inbox flow's listener: on each inbox update, sends the manager's current messages.
 */
class PatternData(
    private val scope: ProducerScope<List<InboxMessage>>,
    private val source: ForegroundInbox
) : IterableInAppManager.Listener {

    override fun onInboxUpdated() {
        scope.trySendBlocking(source.currentMessages())
    }
}
