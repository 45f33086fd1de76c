package com.dratero.shop.catalog.presentation.category

import app.catalog.CatalogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** The view state that Moxy replays to CategoryPresenter's views, new for each presenter. */
class `CategoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CatalogViewState()
}
