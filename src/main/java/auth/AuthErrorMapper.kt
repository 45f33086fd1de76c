package auth

import app.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Error stage of AuthInteractor.loadUser's refresh: a failed refresh (offline start, remote config
 * down) is logged and the stored user is read anyway.
 */
class AuthErrorMapper(private val interactor: AuthInteractor) : Function<Throwable, Completable> {

    override fun apply(error: Throwable): Completable {
        AppLogger.errorLogger.e(error, "Failed to refresh the user on load")
        return Completable.complete()
    }
}
