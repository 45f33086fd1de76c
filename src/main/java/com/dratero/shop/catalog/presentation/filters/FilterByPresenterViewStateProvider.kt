package com.dratero.shop.catalog.presentation.filters

import app.filters.FilterViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies moxy with the view state for FilterByPresenter; each call returns a new
 * FilterViewState.
 */
open class `FilterByPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilterViewState()
    }
}
