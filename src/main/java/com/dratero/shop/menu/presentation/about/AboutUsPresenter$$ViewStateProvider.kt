/*
 * Gives Moxy a new AboutUsViewState on each call, and that view state relays presenter commands to
 * the view.
 */
package com.dratero.shop.menu.presentation.about

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.menu.presentation.about.AboutUsViewState

internal open class `AboutUsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = AboutUsViewState()
}
