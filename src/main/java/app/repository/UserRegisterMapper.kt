package app.repository

import app.graphql.UserRegisterMutation
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the account that sign-up creates into the stored user, with its session token.
 */
object UserRegisterMapper : Function<UserRegisterMutation.UserRegister, User> {
    override fun apply(register: UserRegisterMutation.UserRegister): User =
        User(
            id = register.user_id,
            memberId = register.member_id,
            name = register.name,
            email = register.email,
            optIn = register.opt_in,
            gender = register.gender,
            token = register.user_token.token,
        )
}
