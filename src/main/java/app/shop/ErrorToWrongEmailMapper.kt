/*
 * Turns a NotFoundException into WrongEmailException with the same message and returns the error
 * as a failed Completable; any other error passes through unchanged.
 */
package app.shop

import com.dratero.shop.core.exceptions.WrongEmailException
import com.dratero.shop.core.exceptions.response.NotFoundException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

object ErrorToWrongEmailMapper : Function<Any, Any> {

    override fun apply(t: Any): Any {
        var throwable: Throwable = t as Throwable
        if (throwable is NotFoundException) {
            throwable = WrongEmailException(throwable.message)
        }
        return Completable.error(throwable)
    }
}
