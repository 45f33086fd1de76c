/*
 * Casts each input to CartResult and returns the repository's handleCartResult result.
 */
package app.shop

import io.reactivex.rxjava3.functions.Function
import app.cart2.CartResult

class RequestMapper(
    private val `$request`: CartRepository,
) : Function<Any, Any> {
    override fun apply(p0: Any): Any {
        return `$request`.handleCartResult(p0 as CartResult, null)
    }
}
