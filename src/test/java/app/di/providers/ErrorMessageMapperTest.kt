/*
 * Drives `ErrorMessageMapper` with recording fakes for the config interactor and the error
 * handler, real resources, and a `LanguageManager` over real preferences. `handleError` has three
 * outcomes, and each test checks which one it took: it passes a message to the callback, it
 * forwards the exception to the error handler, or it logs the user out. The fake `logout` records
 * its reason and returns a failing `Completable`, and the second test expects `unknown_error` to
 * reach the screen after that.
 */
package app.di.providers

import android.app.Application
import app.errorhandling.ErrorHandler
import app.feature.ConfigInteractor
import app.remoteconfig.ContextHolder
import app.remoteconfig.LanguageManager
import app.shop.AppPreferences
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.RestrictedPostalCodeException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.LogoutReason
import java.io.IOException

/** The messages that screens show for failed requests, and the errors that sign the user out. */
@RunWith(RobolectricTestRunner::class)
class ErrorMessageMapperTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app)
    /**
     * One list each for logout reasons, exceptions passed to the error handler, and messages
     * delivered to the screen callback.
     */
    private val logouts = mutableListOf<LogoutReason>()
    private val handled = mutableListOf<Exception>()
    private val messages = mutableListOf<String?>()

    private val mapper = ErrorMessageMapper(
        object : ConfigInteractor {
            override val isLoggedIn = true
            override fun goToWelcome() = Unit
            // Returns an error, so the unauthorized case also covers a logout that fails.
            override fun logout(reason: LogoutReason): Completable {
                logouts += reason
                return Completable.error(UnauthorizedException("expired"))
            }
        },
        object : ErrorHandler {
            override fun onError(throwable: Exception) {
                handled += throwable
            }
        },
        app.resources,
        LanguageManager(preferences, ContextHolder(app))
    )

    @Test
    fun networkAndRestrictedPostalCodeErrorsReachTheScreen() {
        mapper.handleError({ messages += it }, IOException("offline"))
        // The language is set only after the network error has been mapped, so it affects just the
        // restricted-postal-code message.
        preferences.preferences.edit().putString("USER_LANGUAGE", "de").commit()
        // With the language set to `de`, the mapper picks the `de-DE` entry over `en` and over the
        // `fallback` message.
        val restricted = RestrictedPostalCodeException("fallback", mapOf("de-DE" to "Nicht lieferbar", "en" to "Not delivered"))
        mapper.handleError({ messages += it }, restricted)

        assertEquals(listOf<String?>(app.getString(R.string.network_error), "Nicht lieferbar"), messages)
    }

    @Test
    fun serverErrorsGoToTheErrorScreenAndUnauthorizedSignsOut() {
        val serverError = ServerResponseException(500, "down")
        mapper.handleError({ messages += it }, serverError)
        // A 500 goes to the error handler; `messages` at the end proves that it sent nothing to
        // the screen.
        assertEquals(listOf<Exception>(serverError), handled)

        mapper.handleError({ messages += it }, UnauthorizedException("expired"))
        // Unauthorized signs out with `LogoutReason.System`; the failing logout then leaves
        // exactly one `unknown_error` message.
        assertEquals(listOf(LogoutReason.System), logouts)
        assertEquals(listOf<String?>(app.getString(R.string.unknown_error)), messages)
    }
}
