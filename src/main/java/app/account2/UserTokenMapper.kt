/*
 * Takes the token returned by remote registration and sends updateUser a copy of the captured user
 * carrying that token, with email set to the value given on creation. The user must be non-null,
 * or the !! throws.
 */
package app.account2

import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class UserTokenMapper(
    private val accountRepository: AccountRepositoryImpl,
    private val user: User?,
    private val email: String,
) : Function<String, Single<User>> {
    override fun apply(jwtToken: String): Single<User> {
        val user = this.user!!
        val updatedUser = user.copy(email = email, jwtToken = jwtToken)
        return accountRepository.remoteSource.updateUser(updatedUser)
    }
}
