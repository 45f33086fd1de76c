/*
 * Loads debug data from the interactor, maps it into list items and hands them to the view. This
 * happens on the first attach and on every refresh.
 */
package com.dratero.shop.menu.presentation.debug

import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.SchedulerProvider as RxSchedulers
import moxy.InjectViewState
import qh.DebugInteractor
import app.di.providers.ErrorMessageMapper as ErrorHandler
import vh.DebugItemsMapper
import com.dratero.shop.menu.presentation.debug.DebugView
import app.navigation4.RootRouter as CounterRepository

@InjectViewState
class DebugPresenter(
    private val interactor: DebugInteractor,
    val counterRepository: CounterRepository,
    rxSchedulers: RxSchedulers,
    errorHandler: ErrorHandler,
) : BasePresenter<DebugView>(
    rxSchedulers,
    errorHandler,
) {
    fun loadItems() {
        // Only a successful result reaches showItems. Errors go to the default error handling
        // instead.
        interactor.getDebugData()
            .map(DebugItemsMapper(this))
            .computeByDefaultSchedulers()
            .subscribeWithDefaultErrors({ items -> viewState.showItems(items) })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadItems()
    }
}
