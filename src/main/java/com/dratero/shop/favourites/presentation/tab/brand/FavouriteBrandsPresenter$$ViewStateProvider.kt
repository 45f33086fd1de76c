/*
 * Supplies a new ItemsViewState as the view state for FavouriteBrandsPresenter on each call.
 */
package com.dratero.shop.favourites.presentation.tab.brand

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.items.ItemsViewState

internal class `FavouriteBrandsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ItemsViewState()
    }
}
