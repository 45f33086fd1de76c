package com.dratero.shop.catalog.presentation.product

import app.product.SizeChartViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new SizeChartViewState whenever SizeChartPresenter needs a view state.
 */
class `SizeChartPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SizeChartViewState()
}
