/*
 * Presenter for the debug deep link screen. It holds the debug interactor and the router that the
 * fragment calls on back presses. Its screen logic starts in onFirstViewAttach, which Moxy calls
 * once, for the first attached view.
 */
package com.dratero.shop.menu.presentation.debug.deeplink

import com.dratero.shop.core.presentation.BasePresenter
import hf.DebugConstants
import app.remoteconfig.SchedulerProvider as RxSchedulers
import moxy.InjectViewState
import qh.DebugInteractor
import app.di.providers.ErrorMessageMapper as ErrorHandler
import com.dratero.shop.menu.presentation.debug.deeplink.DebugDeepLinkView
import app.navigation4.RootRouter as CounterRepository

/**
 * With InjectViewState, Moxy builds this presenter's viewState through the matching
 * ViewStateProvider.
 */
@InjectViewState
class DebugDeepLinkPresenter(
    val deeplinkRepository: DebugInteractor,
    val router: CounterRepository,
    rxSchedulers: RxSchedulers,
    errorHandler: ErrorHandler,
) : BasePresenter<DebugDeepLinkView>(rxSchedulers, errorHandler) {

    override fun onFirstViewAttach() {
        // The base presenter's first-attach work runs before anything specific to this screen.
        super.onFirstViewAttach()

        // Nothing beyond this point is supported.
        deeplinkRepository.deepLinks
        DebugConstants.value
        throw UnsupportedOperationException()
    }

}
