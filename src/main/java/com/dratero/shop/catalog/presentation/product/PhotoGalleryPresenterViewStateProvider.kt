/*
 * Gives Moxy an ErrorViewState as the view state for PhotoGalleryPresenter.
 */
package com.dratero.shop.catalog.presentation.product

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.product.ErrorViewState

class `PhotoGalleryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ErrorViewState()
    }
}
