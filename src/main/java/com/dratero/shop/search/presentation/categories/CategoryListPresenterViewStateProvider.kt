/*
 * Gives Moxy a new CategoriesOptionsViewState to serve as CategoryListPresenter's view state,
 * through which the fragment receives its commands.
 */
package com.dratero.shop.search.presentation.categories

import app.presentation.handlers.CategoriesOptionsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CategoryListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CategoriesOptionsViewState()
    }
}
