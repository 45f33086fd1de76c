/*
 * Gives Moxy a new SearchViewState to serve as SearchPresenter's viewState, which records commands
 * for attached views.
 */
package com.dratero.shop.search.presentation.categories

import app.presentation.handlers.SearchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
