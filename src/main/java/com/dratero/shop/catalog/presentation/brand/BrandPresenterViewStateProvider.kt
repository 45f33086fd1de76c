package com.dratero.shop.catalog.presentation.brand

import brand.BrandViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BrandPresenter$$ViewStateProvider` : ViewStateProvider() {

    /** The presenter's view state is a BrandViewState, made new for each presenter. */
    override fun getViewState(): MvpViewState<out MvpView> {
        return BrandViewState()
    }
}
