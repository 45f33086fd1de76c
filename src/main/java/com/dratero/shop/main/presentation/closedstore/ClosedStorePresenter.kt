/*
 * The Moxy presenter behind ClosedStoreDialog's progress view. It holds the main and closed-store
 * interactors, but it starts no work when its first view attaches, so it sends that view no
 * commands.
 */
package com.dratero.shop.main.presentation.closedstore

import com.dratero.shop.core.presentation.BasePresenter
import di.MainInteractor
import moxy.InjectViewState
import progress.ProgressView
import app.di.providers.ErrorMessageMapper
import app.remoteconfig.SchedulerProvider
import app.feature.MainAction

@InjectViewState
class ClosedStorePresenter(
    val mainInteractor: MainInteractor,
    val closedStoreInteractor: MainAction,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<ProgressView>(schedulerProvider, errorMessageMapper) {

    override fun onFirstViewAttach() {}
}
