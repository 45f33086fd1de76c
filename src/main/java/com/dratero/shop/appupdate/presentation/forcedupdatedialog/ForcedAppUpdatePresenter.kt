package com.dratero.shop.appupdate.presentation.forcedupdatedialog

import app.brands.ViewLambda
import app.di.providers.ErrorMessageMapper
import app.remoteconfig.SchedulerProvider
import app.startup.AppUpdateInteractor
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState

/**
 * The forced update notice: shows the remote config's texts for the user's language (each text
 * only when present; the layout's defaults stay otherwise); its button restarts the store's
 * immediate update through [appUpdateInteractor]'s repository.
 */
@InjectViewState
class ForcedAppUpdatePresenter(
    val appUpdateInteractor: AppUpdateInteractor,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<ForcedAppUpdateView>(schedulerProvider, errorMessageMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val texts = ViewLambda(this, 4)
        subscribeMaybe(applySchedulers(appUpdateInteractor.remoteConfigProvider.getForcedUpdateMessage()), { texts(it) })
    }
}
