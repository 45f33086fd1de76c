/*
 * Saves a new JWT token on a copy of the held user through the data source; if the user is null,
 * apply throws a NullPointerException.
 */
package app.repository

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class UserTokenUpdater(val owner: AuthRepositoryImpl, val user: User?) : Function<String, Single<User>> {
    override fun apply(jwtToken: String): Single<User> {
        return owner.dataSource.updateUser(user!!.copy(jwtToken = jwtToken))
    }
}
