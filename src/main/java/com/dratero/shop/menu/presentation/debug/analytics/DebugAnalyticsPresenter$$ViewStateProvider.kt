/*
 * Gives Moxy a new DebugAnalyticsViewState, through which the presenter's viewState commands reach
 * the attached DebugAnalyticsView.
 */
package com.dratero.shop.menu.presentation.debug.analytics

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import wh.DebugAnalyticsViewState

class `DebugAnalyticsPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DebugAnalyticsViewState()
}
