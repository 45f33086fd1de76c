package app.presentation.view

import app.account2.AccountRepositoryImpl
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Step of the user refresh: a shop preference that differs from the stored user's is saved on the
 * stored user; a missing one changes nothing.
 */
class ShopPreferenceSync(
    private val repository: AccountRepositoryImpl,
    private val shopPreference: List<String>?,
) : Function<User, Completable> {
    override fun apply(user: User): Completable =
        if (shopPreference == null || shopPreference == user.shopPreferences) {
            Completable.complete()
        } else {
            repository.remoteSource.updateUser(user.copy(shopPreferences = shopPreference)).ignoreElement()
        }
}
