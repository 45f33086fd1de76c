/*
 * Supplies Moxy with a new CatalogViewState on each request for the view state of
 * PopularBrandsPresenter.
 */
package com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands

import app.catalog.brands.CatalogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PopularBrandsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CatalogViewState()
}
