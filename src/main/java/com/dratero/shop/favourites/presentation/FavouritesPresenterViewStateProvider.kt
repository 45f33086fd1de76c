/*
 * Supplies the favourites presenter's view state; each getViewState call returns a new
 * FavouritesViewState.
 */
package com.dratero.shop.favourites.presentation

import app.shop.favourites.FavouritesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FavouritesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FavouritesViewState()
    }
}
