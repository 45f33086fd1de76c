/*
 * Turns a failure into a user-facing message and picks who handles it. Unauthorized errors start a
 * system logout, server and client response errors go to the shared error handler, and anything
 * else is logged and sent to the callback. The message is built for every error before this
 * routing. LogoutErrorHandler feeds logout failures back into handleError.
 */
package app.di.providers

import android.content.res.Resources
import session.LogoutReason as DispatchType
import app.dispatch3.Language
import app.remoteconfig.LanguageManager
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.CartInvalidInputException
import com.dratero.shop.core.exceptions.CartVariantWarningException
import com.dratero.shop.core.exceptions.ProductOutOfStockException
import com.dratero.shop.core.exceptions.RestrictedPostalCodeException
import com.dratero.shop.core.exceptions.response.ClientResponseException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import app.feature.ConfigInteractor
import app.errorhandling.ErrorHandler as ErrorAction
import logging.AppLogger
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.IOException

class ErrorMessageMapper(
    val featureAuthAction: ConfigInteractor,
    val featureErrorAction: ErrorAction,
    val resources: Resources,
    val languageManager: LanguageManager
) {
    fun handleError(callback: (String?) -> Unit, error: Throwable) {
        val errorMessage = when (error) {
            is ClientResponseException -> resources.getString(R.string.unknown_error)
            is ServerResponseException -> resources.getString(R.string.server_error)
            is IOException -> resources.getString(R.string.network_error)
            is CartVariantWarningException -> error.message
            is ProductOutOfStockException -> error.message
            is CartInvalidInputException -> error.validationErrorMessage
            is RestrictedPostalCodeException -> {
                (error.details?.get(
                    when (val language = languageManager.getLanguage()) {
                        // The details map is keyed by language tag, with EnglishEu read as "en".
                        // For example, a "de-DE" locale tries "de-DE", then "en", then the
                        // exception message.
                        Language.EnglishEu -> "en"
                        else -> language.locale.toLanguageTag()
                    }
                ) ?: error.details?.get("en") ?: error.message)
            }
            else -> resources.getString(R.string.unknown_error)
        }

        // The callback runs here only if logout fails, since only onError is subscribed.
        if (error is UnauthorizedException) {
            featureAuthAction.logout(DispatchType.System).subscribeBy(
                onError = LogoutErrorHandler(this, callback, error, errorMessage)
            )
        } else if (error is ServerResponseException || error is ClientResponseException) {
            AppLogger.d(error)
            featureErrorAction.onError(error as Exception)
        } else {
            AppLogger.d(error)
            callback(errorMessage)
        }
    }
}
