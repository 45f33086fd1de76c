/*
 * Declares the main feature's component: injectors for its fragments, accessors for navigation,
 * user, auth, profile and feature actions, and presenter getters. Its Factory builds one shared
 * FeatureMainComponent on the first obtain call, from the navigation registry, the app tools
 * module and the session's user component. Later calls reuse that instance until instance is set
 * back to null, as MainNavigator.reset does.
 */
package app.flow

import app.flow.TabRoot as InvalidationObserver
import bl.UserFeatureApi
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.main.presentation.MainPresenter
import com.dratero.shop.main.presentation.closedstore.ClosedStorePresenter
import app.di.AppComponent as AppProvider
import app.di.ComponentRegistry
import app.di.ModuleHolder
import id.UserModule
import ig.AuthAction
import ig.FeatureAction
import ig.HomeAction
import main.nav.BaseTabFragment

interface MainComponent {

    fun createSubcomponent(param: UserModule): UserSubcomponent

    fun injectMainFragment(mainFragment: MainFragment)

    fun injectPresenterDeps(mainFragment: BaseTabFragment)

    val navigationHolder: InvalidationObserver

    val userComponent: UserFeatureApi

    val authComponent: AuthAction

    val profileComponent: HomeAction

    val featureComponent: FeatureAction

    fun getMainPresenter(): MainPresenter

    fun getClosedStorePresenter(): ClosedStorePresenter

    class Factory private constructor() {
        companion object {
            @JvmField
            var instance: FeatureMainComponent? = null

            @JvmStatic
            fun obtain(appProvider: AppProvider): MainComponent {
                if (instance == null) {
                    // The registry comes from the navigation holder, not from appProvider, which
                    // is only passed through to the component.
                    val componentRegistry = ComponentRegistry.NavigationComponentHolder.getComponent()
                    // Both checks fail fast with IllegalStateException rather than building a
                    // component with missing parts.
                    val appToolsComponent = ModuleHolder.moduleInstance
                        ?: throw IllegalStateException("AppToolsComponent can't be null. It should be created during AppComponent creation.")
                    // The user component is read from the session only at build time, so a cached
                    // instance keeps it until instance is cleared.
                    val userComponent = appToolsComponent.sessionProvider.get().userComponent
                        ?: throw IllegalStateException("UserComponent can't be null")
                    instance = FeatureMainComponent(
                        appProvider,
                        componentRegistry,
                        userComponent
                    )
                }
                // On later calls appProvider is ignored and the cached instance is returned as is.
                return instance as FeatureMainComponent
            }
        }
    }
}
