package app.di.notifications

import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter

/** Builds the notifications consent screen's presenter. */
interface NotificationsConsentComponent {
    fun create(): NotificationsConsentPresenter
}
