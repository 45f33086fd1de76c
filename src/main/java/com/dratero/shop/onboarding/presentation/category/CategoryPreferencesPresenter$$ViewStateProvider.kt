/*
 * Gives Moxy a fresh OnboardingViewState whenever one is requested, placing it between
 * CategoryPreferencesPresenter and its OnboardingView.
 */
package com.dratero.shop.onboarding.presentation.category

import app.shop.modules.onboarding.presentation.category.OnboardingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CategoryPreferencesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OnboardingViewState()
    }
}
