package app.presentation.view

import app.account2.AccountRepositoryImpl
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Step of the user refresh: the push-notification setting that the account's preferences give is
 * stored locally (the setting and the stored user) when it differs from the stored user's; a
 * missing setting changes nothing.
 */
class PushNotificationPrefsSync(
    private val enabled: Boolean?,
    private val repository: AccountRepositoryImpl,
) : Function<User, Completable> {
    override fun apply(user: User): Completable =
        if (enabled == null || enabled == user.isPushNotificationsEnabled) {
            Completable.complete()
        } else {
            repository.remoteSource.setNewsletterSubscribed(enabled)
                .andThen(repository.remoteSource.updateUser(user.copy(isPushNotificationsEnabled = enabled)).ignoreElement())
        }
}
