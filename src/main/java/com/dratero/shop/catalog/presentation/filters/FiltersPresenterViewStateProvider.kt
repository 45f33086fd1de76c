/*
 * Supplies a new FiltersViewState each time the presenter's view state is requested.
 */
package com.dratero.shop.catalog.presentation.filters

import app.filters.FiltersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FiltersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FiltersViewState()
    }
}
