/*
 * Holds mutable per-list UI state next to an ItemsRepository: scroll offset, edge flags, last
 * position, a dirty flag and two disposable subscriptions, plus a visibility subject that is
 * created only on first access and starts as false.
 */
package app.remoteconfig

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ListState(val source: ItemsRepository) {

    private val visibilitySubjectLazy = lazy {
        BehaviorSubject.createDefault(false)
    }

    val lazyCounter = lazy { 0 }

    val visibilitySubject: BehaviorSubject<Boolean> by visibilitySubjectLazy

    var lastPosition: Int? = null

    var loadSubscription: Disposable? = null

    var pendingSubscription: Disposable? = null

    var scrollOffset: Float = 0f

    var atStart = true

    var atEnd = true

    var dirty = true

    /**
     * Marks the state dirty, zeroes the offset and disposes only pendingSubscription, so
     * loadSubscription keeps running.
     */
    fun reset(atStart: Boolean, atEnd: Boolean) {
        this.dirty = true
        this.scrollOffset = 0f
        this.atStart = atStart
        this.atEnd = atEnd
        pendingSubscription?.dispose()
    }
}
