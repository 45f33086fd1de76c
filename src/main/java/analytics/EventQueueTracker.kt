/*
 * Turns tracker calls into timestamped events appended to one list held by a BehaviorSubject.
 * Screen calls become Screen, user properties become Track, ecommerce calls become Identify and
 * reset becomes Reset. The constructor always throws UnsupportedOperationException, so no instance
 * can be built.
 */
package analytics

import app.analytics2.AnalyticsEvent2 as AnalyticsEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject

class EventQueueTracker: AnalyticsTracker {
    private val eventSubject: BehaviorSubject<MutableList<AnalyticsEvent>> by lazy { BehaviorSubject.createDefault<MutableList<AnalyticsEvent>>(mutableListOf()) }

    init {
        // Creating this tracker is not supported
        throw UnsupportedOperationException()
    }

    override fun logEvent(event: String?, dependencies: LinkedHashMap<String, Any?>) {
        enqueue(AnalyticsEvent.Screen(System.currentTimeMillis(), event, dependencies))
    }

    override fun logUserProperty(event: String, dependencies: LinkedHashMap<String, Any?>) {
        enqueue(AnalyticsEvent.Track(System.currentTimeMillis(), event, dependencies))
    }

    override fun logEcommerce(event: String?, dependencies: LinkedHashMap<String, Any?>) {
        enqueue(AnalyticsEvent.Identify(System.currentTimeMillis(), event, dependencies))
    }

    override fun reset() {
        enqueue(AnalyticsEvent.Reset(System.currentTimeMillis()))
    }
    fun enqueue(event: AnalyticsEvent) {
        // The same list is mutated in place and re-emitted, so subscribers receive one shared list
        // object that keeps growing after they got it.
        val eventList = requireNotNull(eventSubject.value)
        eventList.add(event)
        eventSubject.onNext(eventList)
    }

}
