/*
 * Gives Moxy a new DebugAnalyticsEventViewState for this presenter. Calls made on viewState, such
 * as showItems, reach the fragment through it.
 */
package com.dratero.shop.menu.presentation.debug.analytics.event

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.menu.presentation.debug.analytics.event.DebugAnalyticsEventViewState

class `DebugAnalyticsEventPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DebugAnalyticsEventViewState()
    }
}
