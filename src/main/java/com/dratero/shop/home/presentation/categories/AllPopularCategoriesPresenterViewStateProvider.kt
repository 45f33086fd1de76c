/*
 * Gives Moxy the view state instance for `AllPopularCategoriesPresenter`.
 */
package com.dratero.shop.home.presentation.categories

import app.home.ErrorsViewState as PresenterViewAction
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AllPopularCategoriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PresenterViewAction()
}
