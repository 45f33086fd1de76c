/*
 * Saves a copy of the given user carrying the new JWT token through the data source. A null user
 * makes apply throw.
 */
package app.repository

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

internal class TokenUserMapper(
    private val repository: AuthRepositoryImpl,
    private val user: User?
) : Function<String, Any> {
    override fun apply(jwtToken: String): Any {
        return repository.dataSource.updateUser(user!!.copy(jwtToken = jwtToken))
    }
}
