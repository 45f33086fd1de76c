package app.remoteconfig

import app.util.InboxMessagesFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.coroutines.rx3.asObservable
import app.foreground.InAppMessage
import com.iterable.iterableapi.IterableApi
import kotlinx.coroutines.flow.callbackFlow

/**
 * A [Supplier] that, on each subscription, turns the in-app manager's message flow into an
 * [Observable].
 */
class InAppMessagesSupplier : Supplier<Observable<List<InAppMessage>>> {
    /**
     * Each call builds a new flow from the current in-app manager, so every subscription gets a
     * fresh source.
     */
    override fun get(): Observable<List<InAppMessage>> =
        IterableApi.getInstance().inAppManager
            .let { manager ->
                val flow = InboxMessagesFlow(manager)
                callbackFlow<List<InAppMessage>> { flow(this) }
            }
            .asObservable()
}
