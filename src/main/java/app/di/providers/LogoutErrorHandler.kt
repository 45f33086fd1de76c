/*
 * Handles a failed logout started by ErrorMessageMapper. An UnauthorizedException from the logout
 * logs the original error and delivers its already-built message; any other logout failure is
 * mapped again through handleError.
 */
package app.di.providers

import com.dratero.shop.core.exceptions.response.UnauthorizedException
import logging.AppLogger

class LogoutErrorHandler(
    val errorHandler: ErrorMessageMapper,
    val callback: (String?) -> Unit,
    val error: Throwable,
    val message: String?,
) : Function1<Throwable, Unit> {
    override fun invoke(logoutError: Throwable) {
        if (logoutError is UnauthorizedException) {
            AppLogger.d(error)
            callback(message)
        } else {
            errorHandler.handleError(callback, logoutError)
        }
    }
}
