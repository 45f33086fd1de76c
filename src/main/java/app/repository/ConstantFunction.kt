/*
 * Ignores its User input and always returns the UserWarningsData it was built with, re-emitting an
 * earlier result.
 */
package app.repository

import app.home2.UserWarningsData
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

class ConstantFunction(
    private val value: UserWarningsData,
) : Function<User, UserWarningsData> {
    override fun apply(it: User): UserWarningsData {
        return value
    }
}
