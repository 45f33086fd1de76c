package com.dratero.shop.cart.presentation.cart

import cart.ui.CartViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the view state that replays view commands to the bag screen after it is recreated.
 */
class `CartPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartViewState()
}
