/*
 * Gives Moxy a new AllBrandsViewState to serve as the object behind the presenter's viewState.
 */
package com.dratero.shop.brands.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import shop.base.modules.brands.ui.AllBrandsViewState

class `AllBrandsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AllBrandsViewState()
    }
}
