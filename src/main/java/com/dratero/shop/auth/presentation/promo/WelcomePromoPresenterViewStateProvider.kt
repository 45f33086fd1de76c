/*
 * Supplies Moxy with a new WelcomePromoViewState, which records commands sent to the fragment and
 * replays them to it.
 */
package com.dratero.shop.auth.presentation.promo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.auth.presentation.promo.WelcomePromoViewState

class `WelcomePromoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WelcomePromoViewState()
}
