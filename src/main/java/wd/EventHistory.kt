package wd

import ee.AnalyticsEventData
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The analytics events sent so far, for the debug analytics screen. */
class EventHistory {
    val eventHistorySubject: BehaviorSubject<MutableList<AnalyticsEventData>> =
        BehaviorSubject.createDefault(mutableListOf())
}
