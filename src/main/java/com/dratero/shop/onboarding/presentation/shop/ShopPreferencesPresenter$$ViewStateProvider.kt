/*
 * Supplies Moxy with a new ShopPreferencesViewState whenever it asks for the shop preferences
 * presenter's view state.
 */
package com.dratero.shop.onboarding.presentation.shop

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.ShopPreferencesViewState

class `ShopPreferencesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ShopPreferencesViewState()
}
