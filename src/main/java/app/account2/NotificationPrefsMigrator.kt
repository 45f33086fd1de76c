/*
 * Serves as an error fallback: it logs the failure, then sets push notifications remotely. The
 * flag sent is true only when the captured value is exactly true, so null or false sends false,
 * and the update's result is discarded.
 */
package app.account2

import app.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class NotificationPrefsMigrator(
    private val notificationsEnabled: Boolean?,
    private val accountRepository: AccountRepositoryImpl,
) : Function<Throwable, Completable> {
    override fun apply(error: Throwable): Completable {
        AppLogger.errorLogger.e(error, "Failed to migrate user notification prefs")
        return accountRepository.remoteSource.setPushNotificationsEnabled(notificationsEnabled == true).ignoreElement()
    }
}
