/*
 * Loads the cart for the fixed query variables, using the email of the emitted user.
 */
package app.shop

import com.dratero.shop.core.model.local.User

import io.reactivex.rxjava3.functions.Function

import queries.CartQuery

class UserLookupMapper<T, R>(
    private val dataSource: CartRepository,
    private val lookup: CartQuery.Variables,
) : Function<User, Any> {
    override fun apply(user: User): Any {
        val email = user.email
        return dataSource.load(lookup, email)
    }
}
