package com.dratero.shop.notifications.presentation.notificationsconsent

import android.view.View
import app.di.providers.BaseFragment
import app.notifications.permission.NotificationsPermissionDialog
import app.ui.consent.ContentView
import app.util.hide
import app.util.hideKeyboard
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import moxy.presenter.InjectPresenter

/**
 * The notifications consent screen, as NotificationConsentHelper creates it: its content under a
 * loader, driven through ContentView by the presenter that NotificationsConsentPresenterFactory
 * builds.
 */
class NotificationsConsentFragment : BaseFragment(), ContentView {

    /** Set when the screen sends the user to the app's system settings. */
    @JvmField
    var settingsOpened = false

    @InjectPresenter
    lateinit var presenter: NotificationsConsentPresenter

    override val layoutId: Int = R.layout.fragment_notifications_consent

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.NotificationsConsent

    override fun showLoader() = requireView().findViewById<View>(R.id.progressBar).show()

    override fun hideLoader() = requireView().findViewById<View>(R.id.progressBar).hide()

    override fun showErrorDialog() = NotificationsPermissionDialog().show(childFragmentManager, null)

    override fun closeKeyboard() = hideKeyboard(requireView())

    override fun showContent() = requireView().findViewById<View>(R.id.contentView).show()

    override fun hideContent() = requireView().findViewById<View>(R.id.contentView).hide()
}
