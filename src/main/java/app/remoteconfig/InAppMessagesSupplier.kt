package app.remoteconfig

import app.util.InboxMessagesFlow
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import kotlinx.coroutines.rx3.asObservable

/**
 * A [Supplier] that, on each subscription, turns the in-app manager's message flow into an
 * [Observable].
 */
class InAppMessagesSupplier : Supplier<Observable<List<ed.z0_2>>> {
    /**
     * Each call builds a new flow from the current in-app manager, so every subscription gets a
     * fresh source.
     */
    override fun get(): Observable<List<ed.z0_2>> =
        ed.q_2.getInstance().inAppManager
            .let { manager ->
                val flow = InboxMessagesFlow(manager)
                flow
            }
            .asObservable()
}
