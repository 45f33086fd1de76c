/*
 * Exposes a user's account repository, gender selection and cart service by reading three
 * providers that are assigned after construction. The nested classes that implement get() each
 * forward it to the app component they were built with, so each read returns what the app graph
 * gives at that moment.
 */
package app.di

import app.account2.AccountRepository
import app.account2.AccountRepositoryImpl
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.LanguageManager
import app.repository.CartService
import app.repository.UserRepository

/**
 * The signed-in user's component as UserComponentBuilder assembles it: the user's account
 * repository (UserPresenterFactory, memoized) from the app component's repositories.
 */
class DaggerUserComponent : UserComponent {
    /**
     * Must hold a UserRepositoryProvider, because cartRepository casts it to reach its app
     * component; any other provider makes that read throw ClassCastException.
     */
    lateinit var userRepositoryProvider: dagger.internal.Provider<app.repository.AccountRepository>
    /**
     * Reading any of these three properties before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDependencyProvider: dagger.internal.Provider<*>
    lateinit var userPresenterProvider: dagger.internal.Provider<AccountRepositoryImpl>

    /**
     * Hands out the provider rather than a built repository, so the caller's get() decides when
     * the repository is obtained.
     */
    override val accountRepositoryProvider: dagger.internal.Provider<out AccountRepository>
        get() = userPresenterProvider

    /** The cart service of the app component that the user repository provider reads from. */
    /** The user's gender selection (UserDependencyFactory, memoized). */
    override val genderSelectionManager: GenderSelectionManager
        get() = userDependencyProvider.get() as GenderSelectionManager

    /**
     * Has no provider of its own: it borrows the app component of the user repository provider,
     * giving what OrderRepositoryProvider.get() would give for that component.
     */
    override val cartRepository: CartService
        get() = (userRepositoryProvider as UserRepositoryProvider).appComponent.accountService

    class UserRepositoryProvider(val appComponent: AppComponent) : dagger.internal.Provider<app.repository.AccountRepository> {
        override fun get(): app.repository.AccountRepository = appComponent.getAccountRepository()
    }

    class AppDependencyProvider(val appComponent: AppComponent) : dagger.internal.Provider<AppComponent> {
        override fun get(): AppComponent = appComponent
    }

    class AccountRepositoryProvider(val appComponent: AppComponent) : dagger.internal.Provider<UserRepository> {
        override fun get(): UserRepository = appComponent.getUserRepository()
    }

    class OrderRepositoryProvider(val appComponent: AppComponent) : dagger.internal.Provider<CartService> {
        override fun get(): CartService = appComponent.accountService
    }

    /**
     * Holds the app component but, unlike its siblings, is not a provider.
     */
    class AppComponentProvider(val appComponent: AppComponent)

    class LanguageManagerProvider(val appComponent: AppComponent) : dagger.internal.Provider<LanguageManager> {
        override fun get(): LanguageManager = appComponent.getLanguageManager()
    }
}
