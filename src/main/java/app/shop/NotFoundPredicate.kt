/*
 * Rx predicate that is true only when the given error is a NotFoundException; input that is not a
 * Throwable fails the cast.
 */
package app.shop

import com.dratero.shop.core.exceptions.response.NotFoundException
import io.reactivex.rxjava3.functions.Predicate

object NotFoundPredicate : Predicate<Any> {

    override fun test(t: Any): Boolean {
        val error = t as Throwable
        return error is NotFoundException
    }
}
