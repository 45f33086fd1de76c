/*
 * Manages the push-notification setting by reading and writing the stored preference, registering
 * or unregistering with the push service, and telling the view what the switch shows. Each path
 * ends in updateSwitchState, so the switch follows what was saved and what the system allows.
 */
package com.dratero.shop.menu.presentation.account

import android.Manifest
import android.content.Context
import android.os.Build
import com.dratero.shop.core.extentions.isPermissionGranted
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.SchedulerProvider as RxSchedulers
import me.NotificationsPreferences
import moxy.InjectViewState
import app.di.providers.ErrorMessageMapper as ErrorHandler
import ae.PushNotificationsService
import com.dratero.shop.menu.presentation.account.NotificationsSettingsView
import ze.CounterRepository

@InjectViewState
class NotificationsSettingsPresenter(
    private val context: Context,
    private val pushService: PushNotificationsService,
    private val preferences: NotificationsPreferences,
    val counterRepository: CounterRepository,
    rxSchedulers: RxSchedulers,
    errorHandler: ErrorHandler,
) : BasePresenter<NotificationsSettingsView>(
    rxSchedulers,
    errorHandler,
) {

    /**
     * Turning on under Android 13 or later without POST_NOTIFICATIONS only asks the view for
     * permission and saves nothing. Turning off never checks permission.
     */
    fun enablePushNotifications(enable: Boolean) {
        if (enable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS).not()
        ) {
            viewState.requestNotificationPermission()
        } else {
            updatePushNotifications(enable)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        updateSwitchState()
    }

    /**
     * Example: preference true but permission revoked on Android 13 gives true && false, so the
     * switch shows unchecked. Below Android 13 the permission part is always true.
     */
    fun updateSwitchState() {
        val switchChecked = preferences.isPushNotificationsEnabled()
        val systemPermissionChecked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
        viewState.setSwitchChecked(switchChecked && systemPermissionChecked)
    }

    /**
     * doOnEvent fires on both completion and error, so the switch is resynced even when saving or
     * registering fails.
     */
    fun updatePushNotifications(enable: Boolean) {
        preferences.setPushNotificationsEnabled(enable)
            .withDefaultSchedulers()
            .andThen(if (enable) pushService.register() else pushService.unregister())
            .doOnEvent { updateSwitchState() }
            .processDefaultErrors()
    }
}
