package app.account

import app.account2.AccountRepositoryImpl
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Step of the user refresh (kind 2, the only one that callers build): a non-blank account name
 * that differs from the stored user's is saved on the stored user; otherwise nothing is written.
 */
class UserNameSync(
    val kind: Int,
    private val repository: AccountRepositoryImpl,
    private val userName: String?,
) : Function<User, Completable> {
    override fun apply(user: User): Completable =
        if (userName.isNullOrBlank() || userName == user.name) {
            Completable.complete()
        } else {
            repository.remoteSource.updateUser(user.copy(name = userName)).ignoreElement()
        }
}
