/*
 * Holds pending pop-ups in one LinkedList inside a BehaviorSubject. Removals run under the lock
 * and republish the same list instance, so subscribers see each change. A dismiss event removes
 * the NoPopup entry.
 */
package app.remoteconfig

import coredomain.PopupEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PopupQueue {
    val lock = ReentrantLock()
    val popups = BehaviorSubject.createDefault(LinkedList<PopupState>())

    fun removePopup(popup: PopupState) {
        lock.withLock {
            // The subject is created with a default list, so the value is non-null. remove drops
            // only the first equal entry, and the list is republished even when nothing was
            // removed.
            val popups = requireNotNull(this.popups.value)
            popups.remove(popup)
            this.popups.onNext(popups)
        }
    }

    /** A dismissed opt-in sheet leaves the queue, so the next pop-up can come. */
    fun send(event: PopupEvent) {
        if (event == PopupEvent.Dismissed) removePopup(PopupState.NoPopup)
    }
}
