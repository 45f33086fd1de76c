/*
 * Hands Moxy a new ForcedAppUpdateViewState for ForcedAppUpdatePresenter whenever it asks for one.
 */
package com.dratero.shop.appupdate.presentation.forcedupdatedialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ForcedAppUpdatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ForcedAppUpdateViewState()
}
