/*
 * Turns a Boolean emission into a manager push update, passing notify as the enabled flag and
 * force-or-emission as the in-app flag.
 */
package notifications

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

public class PushChangeHandler<T, R>(
    val manager: PushNotificationManager,
    val notify: Boolean,
    val force: Boolean
) : Function<Any?, Completable> {

    override fun apply(p1: Any?): Completable {
        val changed = p1 as Boolean
        return manager.setPushNotificationsEnabled(notify, force || changed)
    }
}
