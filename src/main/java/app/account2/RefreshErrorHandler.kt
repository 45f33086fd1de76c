/*
 * Used by refreshUser's onErrorResumeNext. It logs the failure with a message and then completes,
 * so the following data refresh still runs.
 */
package app.account2

import app.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal object RefreshErrorHandler : Function<Throwable, Completable> {
    override fun apply(it: Throwable): Completable {
        AppLogger.errorLogger.e(it, "Failed to refresh user prefs")
        return Completable.complete()
    }
}
