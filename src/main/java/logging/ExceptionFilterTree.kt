/*
 * Sends error-level Timber logs to the crash reporter and drops expected failures such as network
 * loss, auth problems and missing content. A message logged without a throwable is reported as an
 * UnknownError. A throwable is reported unless it or any of its causes has a class in
 * ignoredExceptions.
 */
package logging

import android.util.Log
import app.remoteconfig.CrashReporter
import com.dratero.shop.core.exceptions.CartVariantWarningException
import com.dratero.shop.core.exceptions.FacebookNoEmailException
import com.dratero.shop.core.exceptions.NoNetworkException
import com.dratero.shop.core.exceptions.ProductOutOfStockException
import com.dratero.shop.core.exceptions.UserAlreadyExistsException
import com.dratero.shop.core.exceptions.WrongEmailException
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import com.dratero.shop.core.exceptions.response.BrandNotFoundException
import com.dratero.shop.core.exceptions.response.CategoryNotFoundException
import com.dratero.shop.core.exceptions.response.ForbiddenException
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.exceptions.response.ProductNotFoundException
import com.dratero.shop.core.exceptions.response.TokenExpiredException
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import timber.log.Timber

class ExceptionFilterTree(val delegate: CrashReporter) : Timber.Tree() {

    companion object {
        /**
         * Matching is by exact runtime class, so a subclass of a listed exception is still
         * reported unless it is listed itself.
         */
        val ignoredExceptions = arrayListOf<Class<out Exception>>(
            UnauthorizedException::class.java,
            TokenExpiredException::class.java,
            WrongEmailOrPasswordException::class.java,
            WrongEmailException::class.java,
            UserAlreadyExistsException::class.java,
            FacebookNoEmailException::class.java,
            NoNetworkException::class.java,
            UnknownHostException::class.java,
            SocketTimeoutException::class.java,
            ConnectException::class.java,
            SSLHandshakeException::class.java,
            NotFoundException::class.java,
            ProductNotFoundException::class.java,
            BrandNotFoundException::class.java,
            CategoryNotFoundException::class.java,
            CartVariantWarningException::class.java,
            ProductOutOfStockException::class.java,
            ForbiddenException::class.java,
        )
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?) {
        // Only Log.ERROR is handled; every other priority, Log.ASSERT included, is dropped.
        when (priority) {
            Log.ERROR -> {
                if (t == null) {
                    // Wrapping the message keeps string-only error logs visible to the reporter.
                    delegate.recordError(UnknownError(message))
                } else {
                    // Expected failures anywhere in the cause chain are not reported
                    var ignored = false
                    // Example: a RuntimeException whose cause is an UnknownHostException is
                    // dropped, since the second element of the sequence matches.
                    for (it in generateSequence(t) { it.cause }) {
                        if (ignoredExceptions.contains(it::class.java)) {
                            ignored = true
                            break
                        }
                    }
                    // When nothing matches, the outermost throwable t is recorded, keeping its
                    // whole cause chain.
                    if (!ignored) {
                        delegate.recordError(t)
                    }
                }
            }
        }
    }
}
