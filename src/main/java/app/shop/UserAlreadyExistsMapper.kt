/*
 * Rx error mapper that reports bad-request and not-found failures as UserAlreadyExistsException,
 * keeping the message, or an empty one when it is null. Any other throwable is re-emitted
 * unchanged as a failed Single.
 */
package app.shop

import com.dratero.shop.core.exceptions.UserAlreadyExistsException
import com.dratero.shop.core.exceptions.response.BadRequestException
import com.dratero.shop.core.exceptions.response.NotFoundException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object UserAlreadyExistsMapper : Function<Throwable, Single<Any>> {
    override fun apply(t: Throwable): Single<Any> {
        val exception = when (t) {
            is BadRequestException, is NotFoundException -> UserAlreadyExistsException(t.message.orEmpty())
            else -> t
        }
        return Single.error(exception)
    }
}
