/*
 * Builds and caches one FeatureCheckoutComponent that injects CheckoutFragment and supplies the
 * user info presenter. provide creates it lazily from the navigation registry, the app tools
 * module and the current user session. It then returns that same instance until
 * CheckoutNavigator.release clears component.
 */
package checkout

import app.checkout.payment.CheckoutFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import app.di.AppComponent
import app.di.ModuleHolder
import app.di.ComponentRegistry as NavigationComponent

interface CheckoutComponent {

    fun inject(fragment: CheckoutFragment)

    fun getUserInfoPresenter(): CheckoutUserInfoPresenter

    object ComponentProvider {

        var component: FeatureCheckoutComponent? = null

        fun provide(appProvider: AppComponent): CheckoutComponent {
            // Only the first call after a reset uses appProvider; later calls return the cached
            // component whatever is passed.
            if (component == null) {
                val navigationComponent = NavigationComponent.get()
                val appToolsComponent = ModuleHolder.moduleInstance
                    ?: throw IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.")
                // Throws when the session has no current user component, so provide needs one to
                // exist on first use.
                val userSession = appToolsComponent.sessionProvider.get().currentUserComponent()
                    ?: throw IllegalStateException("UserComponent can't be null")
                component = FeatureCheckoutComponent(
                    appProvider = appProvider,
                    navigationComponent = navigationComponent,
                    userSession = userSession
                )
            }

            return component!!
        }

        /** The component of the app's own AppComponent, built on first use. */
        fun get(): CheckoutComponent = provide(AppComponent.get())
    }
}
