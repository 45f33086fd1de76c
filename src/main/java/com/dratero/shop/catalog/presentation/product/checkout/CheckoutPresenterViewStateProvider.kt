/*
 * Supplies Moxy with the view state for CheckoutPresenter, creating a new CheckoutViewStateAdapter
 * on every request.
 */
package com.dratero.shop.catalog.presentation.product.checkout

import app.checkout.CheckoutViewStateAdapter
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CheckoutPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CheckoutViewStateAdapter()
}
