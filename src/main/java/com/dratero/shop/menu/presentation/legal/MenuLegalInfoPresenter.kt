/*
 * Loads the legal page list and hands it to the view. onFirstViewAttach subscribes once to the
 * interactor's stream after applyDefaults and sends each emitted list to viewState.showItems.
 * Views attached later get the list through the view state instead of a new request, and the
 * public router lets the fragment exit on back.
 */
package com.dratero.shop.menu.presentation.legal

import android.content.Context
import app.remoteconfig.LanguageManager
import app.di.providers.ErrorMessageMapper as ErrorHandler
import app.navigation4.RootRouter as Router
import menu.legal.LegalInfoInteractor
import app.remoteconfig.SchedulerProvider
import reactive.observe
import com.dratero.shop.menu.presentation.legal.LegalInfoView
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState

@InjectViewState
class MenuLegalInfoPresenter(
    val context: Context,
    val router: Router,
    val legalInfoInteractor: LegalInfoInteractor,
    val languageManager: LanguageManager,
    schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BasePresenter<LegalInfoView>(schedulers, errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        legalInfoInteractor.getLegalInfoItems()
            .applyDefaults()
            .observe({ items -> viewState.showItems(items) })
    }
}
