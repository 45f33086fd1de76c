/*
 * Shows one push-notification switch and keeps it in line with both the stored preference and the
 * POST_NOTIFICATIONS permission. The presenter sets the switch through setSwitchChecked and asks
 * for permission through requestNotificationPermission. The fragment then does one of two things.
 * It shows the runtime dialog, whose answer comes back in onRequestPermissionsResult, or it sends
 * the user to system settings and checks the outcome in onResume. awaitingPermissionResult carries
 * that state from requestNotificationPermission to onResume.
 */
package com.dratero.shop.menu.presentation.account

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.extentions.isPermissionGranted
import hf.NotificationSettingsOpener
import mh.FragmentNotificationsSettingsBinding
import moxy.presenter.InjectPresenter
import nh.PresenterComponent
import app.di.providers.BaseFragment
import com.dratero.shop.menu.presentation.account.NotificationsSettingsView
import uh.NotificationsSwitchListener

class NotificationsSettingsFragment : BaseFragment(), NotificationsSettingsView {
    @InjectPresenter
    lateinit var presenter: NotificationsSettingsPresenter

    val component by lazy { PresenterComponent.ScreenComponentFactory.create(findComponentDependencies()) }
    /**
     * Set only when the user is sent to system settings, so onResume reacts once to that return
     * and not to every resume.
     */
    private var awaitingPermissionResult = false

    override val layoutId = R.layout.fragment_notifications_settings

    override val analyticsScreen = AnalyticsScreen.Notifications

    override fun onBackPressed(): Boolean {
        presenter.counterRepository.exit()
        return true
    }

    override fun createBinding(view: View) = FragmentNotificationsSettingsBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(R.string.notifications)
        (binding as FragmentNotificationsSettingsBinding).setupUi()
    }

    override fun setSwitchChecked(checked: Boolean) {
        (binding as FragmentNotificationsSettingsBinding).switchView.isChecked = checked
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // An empty grantResults gives null here, which matches neither branch and leaves the
        // switch untouched.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            val grantResult = grantResults.firstOrNull()
            when {
                grantResult == PackageManager.PERMISSION_GRANTED -> {
                    presenter.updatePushNotifications(true)
                }
                grantResult == PackageManager.PERMISSION_DENIED -> {
                    presenter.updateSwitchState()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If the user returns from system settings with permission granted,
        // enablePushNotifications passes its permission check and saves the enabled state.
        // Otherwise the switch is only unchecked here, and the stored preference is not touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && awaitingPermissionResult) {
            awaitingPermissionResult = false

            if (context.isPermissionGranted(POST_NOTIFICATIONS)) {
                presenter.enablePushNotifications(true)
            } else {
                (binding as FragmentNotificationsSettingsBinding).switchView.isChecked = false
            }
        }
    }

    override fun requestNotificationPermission() {
        // A held permission or a pending rationale goes to the runtime dialog. Any other case
        // opens the system notification settings and marks the fragment as waiting.
        if (context.isPermissionGranted(POST_NOTIFICATIONS) ||
            shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)
        ) {
            requestPermissions(arrayOf(POST_NOTIFICATIONS), PERMISSION_REQUEST_CODE)
        } else {
            awaitingPermissionResult = true
            NotificationSettingsOpener.openNotificationSettings(this.context)
        }
    }

    private fun FragmentNotificationsSettingsBinding.setupUi() {
        val switchListener = NotificationsSwitchListener(this, this@NotificationsSettingsFragment)
        switchView.setOnCheckedChangeListener(switchListener)
        // Tapping the whole row toggles the switch, so row taps and direct switch taps reach the
        // same checked-change listener.
        notificationsItemLayout.setOnClickListener { switchView.toggle() }
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 2
        private const val POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS
    }
}
