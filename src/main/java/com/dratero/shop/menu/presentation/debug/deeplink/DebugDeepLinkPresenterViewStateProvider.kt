/*
 * Returns a new DebugDeepLinkViewState on each call. The deep link presenter's view commands pass
 * through it.
 */
package com.dratero.shop.menu.presentation.debug.deeplink

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.menu.presentation.debug.deeplink.DebugDeepLinkViewState

class `DebugDeepLinkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DebugDeepLinkViewState()
    }
}
