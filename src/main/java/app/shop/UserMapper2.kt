/*
 * Builds the local User from a registration response and stores the returned token as both token
 * and jwtToken. hasMadeOrder is read from the token's first_order claim.
 */
package app.shop

import app.graphql.UserRegisterMutation
import com.auth0.android.jwt.DecodeException
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function
import com.auth0.android.jwt.JWT as JwtDecoder

class UserMapper2(
    private val userSource: UserMapper,
) : Function<UserRegisterMutation.UserRegister, User> {

    override fun apply(t: UserRegisterMutation.UserRegister): User {
        val userToken = t.user_token.token
        // A token that cannot be decoded is treated as a user without orders
        val hasMadeOrder = try {
            // A missing claim, or a claim whose asBoolean gives null, counts as false.
            JwtDecoder(userToken).getClaim("first_order")?.asBoolean() ?: false
        } catch (exception: DecodeException) {
            false
        }

        return User(
            id = t.user_id,
            memberId = t.member_id,
            name = t.name,
            email = t.email,
            optIn = t.opt_in,
            gender = t.gender,
            token = userToken,
            jwtToken = userToken,
            hasMadeOrder = hasMadeOrder
        )
    }
}
