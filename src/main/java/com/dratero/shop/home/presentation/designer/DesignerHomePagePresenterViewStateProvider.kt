/*
 * Supplies Moxy with the view state for DesignerHomePagePresenter by creating a new
 * ProductListViewState on each getViewState call.
 */
package com.dratero.shop.home.presentation.designer

import app.presentation.callbacks.ProductListViewState as DesignerHomePageViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DesignerHomePagePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DesignerHomePageViewState()
    }

}
