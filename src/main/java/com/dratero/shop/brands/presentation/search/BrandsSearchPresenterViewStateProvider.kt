/*
 * Gives moxy a new BrandsSearchViewState to record and replay the commands BrandsSearchPresenter
 * sends to its view.
 */
package com.dratero.shop.brands.presentation.search

import brand.search.BrandsSearchViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BrandsSearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        BrandsSearchViewState()
}
