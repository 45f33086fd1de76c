/*
 * Gives the About menu its rows once and turns a row tap into navigation on the root router.
 */
package com.dratero.shop.menu.presentation.about

import app.aboutus.NavigationTarget
import app.brands.ProductsView
import app.di.providers.ErrorMessageMapper
import app.di.providers2.DataProvider
import app.navigation4.RootRouter
import app.remoteconfig.SchedulerProvider
import app.repository.AccountRepository
import com.dratero.shop.R
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState

/**
 * Presenter of the "About" menu: lists the pages about the shop and opens the one that is tapped.
 */
@InjectViewState
class MenuAboutDrateroPresenter(
    val router: RootRouter,
    val accountRepository: AccountRepository,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper,
) : BasePresenter<ProductsView>(schedulers, errorMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs once per presenter, so the list is sent once, not on every
        // attach.
        viewState.showList(listOf(NavigationTarget.ScreenTarget(DataProvider.instance, R.string.about_us)))
    }

    fun onTargetItemClick(target: NavigationTarget) {
        // Only screen targets lead anywhere; a tap on any other kind of target is ignored.
        if (target is NavigationTarget.ScreenTarget) {
            router.navigateTo(target.screen)
        }
    }
}
