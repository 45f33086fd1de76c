package ok

import android.content.Context
import app.feature.NotificationsAction
import app.foreground.EventTracker
import app.navigation4.ScreenRouter
import com.dratero.shop.core.model.local.User
import com.iterable.iterableapi.IterablePushRegistrationData as PushRequest
import com.iterable.iterableapi.IterablePushRegistrationTask as PushRequestTask
import io.reactivex.rxjava3.core.Completable

/**
 * The notifications feature's action: turns the device's pushes on and off at Iterable, as
 * notifications.PushNotificationManager does for the settings toggle.
 */
class AuthRepositoryImpl(
    val context: Context,
    val router: ScreenRouter,
) : NotificationsAction {

    /** A signed-in user gets pushes unless the account has them turned off. */
    override fun registerDevice(user: User): Completable =
        if (user.isPushNotificationsEnabled == false) disable(false) else enable()

    override fun enable(): Completable = Completable.fromAction {
        EventTracker.enable()
        send(PushRequest.Action.ENABLE)
    }

    override fun disable(byUser: Boolean): Completable = Completable.fromAction {
        send(PushRequest.Action.DISABLE)
    }

    /** Only a device that Iterable knows (app key and push token) has a registration to change. */
    private fun send(action: PushRequest.Action) {
        if (!EventTracker.isRegistered()) return
        PushRequestTask().execute(
            PushRequest(
                EventTracker.appKey,
                EventTracker.deviceId,
                EventTracker.pushToken,
                EventTracker.config.packageName ?: context.packageName,
                action
            )
        )
    }
}
