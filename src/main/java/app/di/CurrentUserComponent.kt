package app.di

import app.account2.AccountRepository
import app.remoteconfig.GenderSelectionManager
import app.repository.CartService

/**
 * The user scope as the feature components built at start hold it (the catalog graph): each read
 * goes to the user component of the moment, which is built when none is there yet (a guest's too),
 * so a graph built before sign-in, or kept across a sign-out, reads the current user.
 */
class CurrentUserComponent(
    private val holder: UserComponentProvider,
    private val appComponent: AppComponent,
) : UserComponent {
    private val current: UserComponent
        get() = holder.createUserComponent(appComponent)

    override val accountRepositoryProvider: dagger.internal.Provider<out AccountRepository>
        get() = current.accountRepositoryProvider

    override val cartRepository: CartService
        get() = current.cartRepository

    override val genderSelectionManager: GenderSelectionManager
        get() = current.genderSelectionManager
}
