/*
 * Backs a notifications switch: notificationsEnabled holds the shown state, and permissionRequest
 * carries a one-shot event asking the screen to request the notification permission. The state is
 * computed at construction from login status and, on Android 13 and later, the POST_NOTIFICATIONS
 * grant. A change either raises the permission event, or saves the setting through the account
 * repository and then enables or disables the notifications feature. The screen reports the user's
 * answer back through setPermissionGranted or onPermissionDenied.
 */
package app.menu2

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.providers.BaseViewModel
import app.di.providers.ErrorMessageMapper
import app.navigation4.RootRouter
import app.feature.NotificationsAction
import app.remoteconfig.SchedulerProvider
import app.repository.AccountRepository
import app.util.hasPermissions
import io.reactivex.rxjava3.core.Completable
import util.once.LazyOnce
import util.once.ValueOnce

/**
 * context must be an Application instance, because the cast throws ClassCastException otherwise.
 */
class AboutViewModelKey(
    private val featureNotificationsAction: NotificationsAction,
    private val userRepository: AccountRepository,
    val router: RootRouter,
    schedulersProvider: SchedulerProvider,
    errorHandler: ErrorMessageMapper,
    context: Context
) : BaseViewModel(schedulersProvider, errorHandler, context as Application) {

    private val _notificationsEnabled = MutableLiveData<Boolean>()
    val notificationsEnabled: LiveData<Boolean> = _notificationsEnabled

    private val _permissionRequest = MutableLiveData<LazyOnce<Unit>>()
    val permissionRequest: LiveData<LazyOnce<Unit>> = _permissionRequest

    init {
        refreshNotificationsEnabled()
    }

    // region Notifications:
    fun setNotificationsEnabled(enabled: Boolean) {
        // On Android 13 and later, turning the switch on without POST_NOTIFICATIONS only posts the
        // request event. Turning it off, or any change on older versions, goes straight to the
        // update.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !getApplication<Application>().hasPermissions(Manifest.permission.POST_NOTIFICATIONS)) {
            _permissionRequest.value = ValueOnce(Unit)
        } else {
            updateNotifications(enabled)
        }
    }

    private fun refreshNotificationsEnabled() {
        val isLoggedIn = userRepository.isLoggedIn()
        val hasPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().hasPermissions(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
        // This depends only on login and permission, so a logged-in user on Android 12 always gets
        // true.
        _notificationsEnabled.value = isLoggedIn && hasPermissions
    }

    private fun updateNotifications(enabled: Boolean) {
        // The feature action runs only after the setting is saved. An error from either step
        // resets the value from the real state, while success does not change
        // notificationsEnabled.
        launchCompletableSilently(userRepository.setPushNotificationsEnabled(enabled)
            .ignoreElement()
            .applyCompletableSchedulers()
            .andThen(if (enabled) {
                featureNotificationsAction.enable()
            } else {
                featureNotificationsAction.disable(true)
            }).doOnError { refreshNotificationsEnabled() })
    }

    /** The permission prompt's answer: granted turns notifications on. */
    fun setPermissionGranted(granted: Boolean) = setNotificationsEnabled(granted)

    /** A refused permission puts the switch back to the real state. */
    fun onPermissionDenied() = refreshNotificationsEnabled()

    private fun launchCompletableSilently(completable: Completable) = completable.launchSilently()

    private fun Completable.applyCompletableSchedulers() = applyIoSchedulers()
}
