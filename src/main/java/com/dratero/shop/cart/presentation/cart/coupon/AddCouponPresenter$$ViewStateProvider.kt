/*
 * Gives Moxy a fresh AddCouponViewState for AddCouponPresenter, and the presenter's viewState
 * calls pass through it to the view.
 */
package com.dratero.shop.cart.presentation.cart.coupon

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.cart.presentation.cart.coupon.AddCouponViewState

class `AddCouponPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddCouponViewState()
}
