/*
 * Dagger-style provider whose get() builds a new AccountRepositoryImpl on each call from five
 * values taken from its providers. UserComponentBuilder wraps it in DoubleCheck, so a component
 * calls get() once and keeps the result.
 */
package app.di

import id.UserModule as w0_2
import app.account2.AccountRepositoryImpl
import app.repository.UserRepository

class UserPresenterFactory(
    private val userModule: w0_2,
    private val userRepositoryProvider: dagger.internal.Provider<app.repository.AccountRepository>,
    private val accountRepositoryProvider: DaggerUserComponent.AccountRepositoryProvider,
    private val orderRepositoryProvider: DaggerUserComponent.OrderRepositoryProvider,
    private val appComponentProvider: DaggerUserComponent.AppComponentProvider,
    private val languageManagerProvider: DaggerUserComponent.LanguageManagerProvider
) : dagger.internal.Provider<AccountRepositoryImpl> {
    override fun get(): AccountRepositoryImpl {
        val userRepository = userRepositoryProvider.get()
        val accountRepository = accountRepositoryProvider.get()
        val orderRepository = orderRepositoryProvider.get()
        // Unlike the other four arguments, this one is read straight from the app component held
        // by appComponentProvider through getMiscellaneousRepository, with no get() on a provider.
        val brandsSearchCallbacks = appComponentProvider.appComponent.getMiscellaneousRepository()
        val languageManager = languageManagerProvider.get()
        return AccountRepositoryImpl(
            userRepository,
            accountRepository,
            orderRepository,
            brandsSearchCallbacks,
            languageManager
        )
    }
}
