/*
 * Gives Moxy a new MainViewStateImpl as the viewState through which MyOrdersPresenter makes its
 * GalleryView calls.
 */
package com.dratero.shop.account.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ui.gallery.MainViewStateImpl

open class `MyOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewStateImpl()
    }
}
