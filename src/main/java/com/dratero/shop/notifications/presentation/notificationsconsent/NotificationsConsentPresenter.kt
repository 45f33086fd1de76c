package com.dratero.shop.notifications.presentation.notificationsconsent

import android.content.Context
import app.brandsearch.CompositeHandler
import app.di.providers.ErrorMessageMapper
import app.navigation4.ScreenRouter
import app.remoteconfig.LanguageManager
import app.remoteconfig.SchedulerProvider
import app.ui.consent.ContentView
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState
import notifications.PushNotificationManager

/**
 * The notifications consent screen's presenter, as NotificationsConsentPresenterFactory builds it.
 * Its callbacks drive it from outside: ForwardingErrorHandler shows the content once the consent is
 * stored, ConsentViewStateAction hides the loader, and the close actions leave through [router].
 */
@InjectViewState
class NotificationsConsentPresenter(
    val context: Context,
    @JvmField val router: ScreenRouter,
    val consentInteractor: PushNotificationManager,
    val languageManager: LanguageManager,
    val database: CompositeHandler,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<ContentView>(schedulerProvider, errorMessageMapper)
