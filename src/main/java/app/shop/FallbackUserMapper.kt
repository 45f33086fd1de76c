/*
 * On any error, returns a cart load for the same variables with a null email, so the error is not
 * passed on.
 */
package app.shop

import io.reactivex.rxjava3.functions.Function

import queries.CartQuery

class FallbackUserMapper<T, R>(
    private val dataSource: CartRepository,
    private val lookup: CartQuery.Variables
) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        return dataSource.load(lookup, null)
    }
}
