/*
 * Supplies a fresh AboutBrandViewState, the viewState through which AboutBrandPresenter sends its
 * view calls.
 */
package com.dratero.shop.catalog.presentation.brand

import aboutbrand.AboutBrandViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutBrandPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AboutBrandViewState()
    }
}
