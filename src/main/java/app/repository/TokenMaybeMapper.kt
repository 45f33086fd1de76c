/*
 * Turns a User into its JWT token as a Maybe that completes empty when the user has no token, so
 * later steps are skipped.
 */
package app.repository

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function

object TokenMaybeMapper : Function<User, Maybe<String>> {
    override fun apply(updatedUser: User): Maybe<String> {
        val token = updatedUser.jwtToken
        return if (token != null) Maybe.just(token) else Maybe.empty()
    }
}
