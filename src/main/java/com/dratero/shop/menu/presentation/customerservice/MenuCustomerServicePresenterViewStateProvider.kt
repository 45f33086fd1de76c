package com.dratero.shop.menu.presentation.customerservice

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import customerservice.CustomerServiceViewState

/**
 * Lets Moxy create the view state of MenuCustomerServicePresenter, which replays the
 * view's commands after it is recreated.
 */
class `MenuCustomerServicePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CustomerServiceViewState()
}
