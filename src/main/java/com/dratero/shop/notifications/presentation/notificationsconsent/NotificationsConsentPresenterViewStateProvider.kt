/*
 * Supplies Moxy with a new NotificationsConsentViewState, the view state for
 * NotificationsConsentPresenter, on each call.
 */
package com.dratero.shop.notifications.presentation.notificationsconsent

import app.ui.consent.NotificationsConsentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NotificationsConsentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NotificationsConsentViewState()
}
