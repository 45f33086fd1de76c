/*
 * Streams the event history to the view and hides events from the debug screens unless the user
 * toggles them on. The history subject and the show-all flag are combined when the first view
 * attaches. Each change of either one recomputes the visible list and sends it to
 * viewState.showItems on the main thread. Filtering checks the screen name of screen events and
 * the Screen parameter in any event's properties.
 */
package com.dratero.shop.menu.presentation.debug.analytics

import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.BasePresenter
import ee.AnalyticsEventData
import ee.toProperties
import app.remoteconfig.SchedulerProvider as RxSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import moxy.InjectViewState
import app.di.providers.ErrorMessageMapper as ErrorHandler
import wd.EventHistory
import wh.DebugAnalyticsView
import app.navigation4.RootRouter as CounterRepository

@InjectViewState
class DebugAnalyticsPresenter(
    private val eventHistory: EventHistory,
    val router: CounterRepository,
    schedulers: RxSchedulers,
    errorHandler: ErrorHandler,
) : BasePresenter<DebugAnalyticsView>(schedulers, errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Copies each emitted list, so later changes to the mutable history do not alter what is
        // filtered and shown.
        val eventHistoryList = eventHistory.eventHistorySubject
            .map { mutableList -> mutableList.toList() }

        // combineLatest waits for both sources to emit. The flag starts as false, so the filtered
        // list appears as soon as the history emits.
        Observables.combineLatest(eventHistoryList, showAllEventsObserver)
            .map { (events, showAllEvents) ->
                val visibleEvents = if (showAllEvents) events else filterDebugEvents(events)
                visibleEvents.toList()
            }
            .observeOnMainThreadSafely(false)
            .subscribeSafely(viewState::showItems)
    }

    // Hides events that belong to the debug screens themselves.
    private fun filterDebugEvents(events: List<AnalyticsEventData>): List<AnalyticsEventData> =
        events.filter { event ->
            if (event is AnalyticsEventData.ScreenEvent) {
                when (event.screenName) {
                    AnalyticsScreen.Debug.analyticsName -> return@filter false
                    AnalyticsScreen.DebugAnalytics.analyticsName -> return@filter false
                    AnalyticsScreen.DebugAnalyticsEvent.analyticsName -> return@filter false
                    AnalyticsScreen.DebugDeepLink.analyticsName -> return@filter false
                }
            }

            // An event with no properties, or with no Screen value, gets null here and is kept.
            when (event.toProperties()?.get(AnalyticsParam.Screen.analyticsName)) {
                AnalyticsScreen.Debug.analyticsName -> false
                AnalyticsScreen.DebugAnalytics.analyticsName -> false
                AnalyticsScreen.DebugAnalyticsEvent.analyticsName -> false
                AnalyticsScreen.DebugDeepLink.analyticsName -> false
                else -> true
            }
        }

    private val showAllEventsObserver by lazy { BehaviorSubject.createDefault(false) }

    /**
     * Flips the flag: false or no value becomes true, and true becomes false. combineLatest then
     * re-emits the list with the new filter setting.
     */
    fun toggleShowAllEvents() = showAllEventsObserver.onNext(showAllEventsObserver.value != true)
}
