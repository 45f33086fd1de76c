/*
 * Gives Moxy a new `CatalogViewState` to hold and replay commands for the search catalog view.
 */
package com.dratero.shop.catalog.presentation.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import catalog.search.CatalogViewState

open class `SearchCatalogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CatalogViewState()
}
