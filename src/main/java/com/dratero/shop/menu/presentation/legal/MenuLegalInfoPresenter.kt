package com.dratero.shop.menu.presentation.legal

import android.content.Context
import app.shop.modules.core.managers.LanguageManager
import app.shop.modules.core.presentation.ErrorHandler
import app.shop.modules.core.presentation.navigation.Router
import app.shop.modules.menu.domain.legal.LegalInfoInteractor
import com.dratero.shop.menu.presentation.legal.LegalInfoView
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState

@InjectViewState
class MenuLegalInfoPresenter(
    val context: Context,
    val router: Router,
    val legalInfoInteractor: LegalInfoInteractor,
    val languageManager: LanguageManager,
    errorHandler: ErrorHandler
) : BasePresenter<LegalInfoView>(errorHandler) {

    /**
     * Loading runs on the first view attach only. A reattached view gets the items replayed from
     * the view state, not a new request.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        legalInfoInteractor.getLegalInfoItems()
            .applyDefaults()
            .observe({ items -> viewState.showItems(items) })
    }
}
