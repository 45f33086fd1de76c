package com.dratero.shop.catalog.presentation.collection

import catalog.CatalogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** The view state that Moxy replays to CollectionPresenter's views, new for each presenter. */
class `CollectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CatalogViewState()
}
