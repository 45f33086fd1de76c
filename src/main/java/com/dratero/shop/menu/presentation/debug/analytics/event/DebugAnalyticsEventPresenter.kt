/*
 * Turns one analytics event into a flat list of display rows and sends it to the view once, when
 * the first view attaches. The list starts with a Main header and one identifying field chosen by
 * the event's subtype. A formatted date follows. If the event has properties, a Properties header
 * and one field per property come last.
 */
package com.dratero.shop.menu.presentation.debug.analytics.event

import com.dratero.shop.core.presentation.BasePresenter
import ee.AnalyticsEventDebugData
import ee.AnalyticsEventProperties
import app.remoteconfig.SchedulerProvider as RxSchedulers
import java.text.DateFormat
import java.util.Date
import moxy.InjectViewState
import ph.FieldItem
import ph.HeaderItem
import app.di.providers.ErrorMessageMapper as ErrorHandler
import com.dratero.shop.menu.presentation.debug.analytics.event.DebugAnalyticsEventView
import app.navigation4.RootRouter as CounterRepository

@InjectViewState
class DebugAnalyticsEventPresenter(
    val router: CounterRepository,
    rxSchedulers: RxSchedulers,
    errorHandler: ErrorHandler,
) : BasePresenter<DebugAnalyticsEventView>(rxSchedulers, errorHandler) {

    /**
     * Assigned by the presenter binder right after the presenter is built. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var eventData: AnalyticsEventDebugData

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showItems(buildItems(eventData))
    }

    /**
     * Example: an Event named purchase with properties price=10 and currency=EUR gives six rows:
     * Main, Event Name, Date, Properties, price and currency. An Other event with no properties
     * gives only Main and Date.
     */
    private fun buildItems(eventData: AnalyticsEventDebugData): List<Any> = buildList {
        add(HeaderItem("Main"))
        when (eventData) {
            is AnalyticsEventDebugData.User -> { add(FieldItem("User ID", eventData.userId.toString()))}
            is AnalyticsEventDebugData.Screen -> { add(FieldItem("Screen Name", eventData.screenName.toString()))}
            is AnalyticsEventDebugData.Event -> { add(FieldItem("Event Name", eventData.eventName))}
            is AnalyticsEventDebugData.Other -> Unit
        }
        // dateTime is read as milliseconds since the epoch. It is formatted in the device's
        // default locale and time zone.
        add(FieldItem("Date", DateFormat.getDateTimeInstance().format(Date(eventData.dateTime))))
        // A null result or an empty collection adds no Properties header. Each value is shown
        // through toString.
        AnalyticsEventProperties.of(eventData)?.let { eventProperties ->
            if (eventProperties.isNotEmpty()) {
                add(HeaderItem("Properties"))
                eventProperties.forEach { entry ->
                    add(FieldItem(entry.key, entry.value.toString()))
                }
            }
        }
    }
}
