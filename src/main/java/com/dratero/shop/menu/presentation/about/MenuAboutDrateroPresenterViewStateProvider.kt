package com.dratero.shop.menu.presentation.about

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.brands.ItemsViewState

/**
 * Lets Moxy create the view state of MenuAboutDrateroPresenter, which replays the
 * view's commands after it is recreated.
 */
class `MenuAboutDrateroPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ItemsViewState()
}
