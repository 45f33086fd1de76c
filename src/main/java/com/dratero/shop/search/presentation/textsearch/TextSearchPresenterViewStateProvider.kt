/*
 * Gives the presenter's view state to the view-state lookup as a new TextSearchViewState on each
 * call.
 */
package com.dratero.shop.search.presentation.textsearch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.TextSearchViewState

class `TextSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TextSearchViewState()
    }

}
