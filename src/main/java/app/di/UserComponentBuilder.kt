/*
 * Assembles a DaggerUserComponent from an AppComponent, and provider() must be called before
 * build(). build() wraps the app component in small per-dependency providers. It then stores two
 * DoubleCheck-memoized factories on the component, one for the user dependency and one for the
 * presenter, so each builds its value at most once per component. The UserModule is created on
 * demand when build() finds none.
 */
package app.di

import id.UserModule as w0_2

class UserComponentBuilder {
    private var provider: AppComponent? = null
    private var userModule: w0_2? = null

    fun provider(provider: AppComponent): UserComponentBuilder {
        this.provider = provider
        return this
    }

    fun build(): DaggerUserComponent {
        // userModule is private and is assigned nowhere else in this class, so the first build()
        // always creates a default UserModule and a repeat build() on the same builder reuses it.
        if (userModule == null) {
            userModule = w0_2()
        }
        // A missing app component fails here, before any provider is made, with an
        // IllegalStateException naming AppComponent's canonical class name.
        val appComponent = provider
            ?: throw IllegalStateException(AppComponent::class.java.canonicalName + " must be set")
        val module = userModule!!
        val component = DaggerUserComponent()
        val userRepositoryProvider = DaggerUserComponent.UserRepositoryProvider(appComponent)
        component.userRepositoryProvider = userRepositoryProvider
        val appDependencyProvider = DaggerUserComponent.AppDependencyProvider(appComponent)
        // DoubleCheck.provider memoizes the factory: the first get() builds the value under a
        // lock, and every later get() returns that same instance.
        component.userDependencyProvider = dagger.internal.DoubleCheck.provider(
            UserDependencyFactory(module, userRepositoryProvider, appDependencyProvider)
        )
        val accountRepositoryProvider = DaggerUserComponent.AccountRepositoryProvider(appComponent)
        val orderRepositoryProvider = DaggerUserComponent.OrderRepositoryProvider(appComponent)
        val appComponentProvider = DaggerUserComponent.AppComponentProvider(appComponent)
        val languageManagerProvider = DaggerUserComponent.LanguageManagerProvider(appComponent)
        // The presenter factory takes the provider stored on the component a few lines above, so
        // both factories read through one provider object.
        component.userPresenterProvider = dagger.internal.DoubleCheck.provider(
            UserPresenterFactory(
                module,
                component.userRepositoryProvider,
                accountRepositoryProvider,
                orderRepositoryProvider,
                appComponentProvider,
                languageManagerProvider
            )
        )
        return component
    }
}
