package app.di

import app.account2.AccountRepository
import app.remoteconfig.GenderSelectionManager
import app.repository.CartService

/**
 * The signed-in user's component: built once a user is stored (UserComponentProvider) and dropped
 * on sign-out.
 */
interface UserComponent : UserScope {
    val accountRepositoryProvider: dagger.internal.Provider<out AccountRepository>

    val accountRepository: AccountRepository
        get() = accountRepositoryProvider.get()

    val cartRepository: CartService

    val genderSelectionManager: GenderSelectionManager

    fun genderSelectionManager(): GenderSelectionManager = genderSelectionManager

    fun accountRepository(): AccountRepository = accountRepository
}
