package notifications

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

/** Returns a completable that syncs the push notification setting for a logged-in user. */
public class DeferredPushSync(val source: PushNotificationManager) : Supplier<Any?> {

    /**
     * Logged-out users get an already-completed Completable, so nothing is written to the store.
     */
    override fun get(): Any? {
        if (!source.userStore.isLoggedIn()) {
            return Completable.complete()
        }
        // Disables the stored setting, then applies it with force off, so analytics runs only if
        // the store emits true.
        return source.userStore.setPushNotificationsEnabled(false)
            .flatMapCompletable(PushChangeHandler<Any?, Any?>(source, false, false))
    }
}
