/*
 * Supplies the tab presenter's view state, returning a new FavouriteProductsViewState each time
 * getViewState is called.
 */
package com.dratero.shop.favourites.presentation.tab.product

import app.favourites3.FavouriteProductsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FavouriteProductsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FavouriteProductsViewState()
    }
}
