/*
 * Supplies Moxy with a new BrandPreferencesViewState on every getViewState call, and the
 * presenter's viewState commands pass through it.
 */
package com.dratero.shop.onboarding.presentation.brand

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.BrandPreferencesViewState

class `BrandPreferencesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BrandPreferencesViewState()
    }
}
