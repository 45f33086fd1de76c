/*
 * Stores a new JWT token on a user. apply copies the user with jwtToken replaced and saves it
 * through AppComponent.updateUser, emitting the saved user. addToCart uses this class with the
 * value its mutation returns.
 */
package app.repository

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class UserTokenUpdater2(
    private val repository: AppComponent,
    private val jwtToken: String,
) : Function<User, Single<User>> {

    override fun apply(user: User): Single<User> =
        repository.updateUser(user.copy(jwtToken = jwtToken))
}
