package com.dratero.shop.menu.presentation.customerservice

import app.aboutus.NavigationTarget
import app.di.providers.ErrorMessageMapper
import app.navigation4.RootRouter
import app.remoteconfig.SchedulerProvider
import com.dratero.shop.R
import com.dratero.shop.core.presentation.BasePresenter
import customerservice.MenuCustomerServiceView
import moxy.InjectViewState

/**
 * Presenter of the customer service menu: each row is a link whose address is a string resource
 * (PositionTarget.position), opened by the fragment's row click.
 */
@InjectViewState
class MenuCustomerServicePresenter(
    val router: RootRouter,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper,
) : BasePresenter<MenuCustomerServiceView>(schedulers, errorMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showItems(listOf(NavigationTarget.PositionTarget(R.string.help_center_url, R.string.help_center)))
    }
}
