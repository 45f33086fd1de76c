/*
 * Rewrites a failure into an authentication-specific exception and returns it as a failed Single,
 * so a caller can re-emit the translated error downstream instead of the raw response error.
 */
package app.shop

import com.dratero.shop.core.exceptions.UserAlreadyExistsException
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import com.dratero.shop.core.exceptions.response.BadRequestException
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object ErrorToAuthErrorMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        var throwable: Throwable = t as Throwable
        // Bad-request and not-found responses both become UserAlreadyExistsException, with an
        // empty message when the original has none.
        if (throwable is BadRequestException || throwable is NotFoundException) {
            throwable = UserAlreadyExistsException(throwable.message ?: "")
        } else if (throwable is ServerResponseException) {
            // Errors matching neither branch pass through unchanged.
            throwable = WrongEmailOrPasswordException()
        }
        return Single.error<Any>(throwable)
    }
}
