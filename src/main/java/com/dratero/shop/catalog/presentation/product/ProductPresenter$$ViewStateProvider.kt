/*
 * Gives Moxy the view state for the product presenter; each call to getViewState returns a new
 * ProductViewState.
 */
package com.dratero.shop.catalog.presentation.product

import gd.ProductViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProductPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProductViewState()
}
