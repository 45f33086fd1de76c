/*
 * Gives Moxy a fresh LegalInfoViewState whenever one is requested, sitting between the presenter
 * and its LegalInfoView.
 */
package com.dratero.shop.menu.presentation.legal

import com.dratero.shop.menu.presentation.legal.LegalInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MenuLegalInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return LegalInfoViewState()
    }
}
