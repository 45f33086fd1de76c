package app.feature

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable

/**
 * The notifications feature's service for other features: sign-in registers the device for the
 * signed-in user's pushes, and the settings turn pushes on and off.
 */
interface NotificationsAction {
    fun registerDevice(user: User): Completable

    fun enable(): Completable

    /** Turns pushes off; [byUser] is true when the user turned them off in the settings. */
    fun disable(byUser: Boolean): Completable
}
