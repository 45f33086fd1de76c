/*
 * Declares the cart feature's injection and presenter entry points and a provider that lazily
 * builds one shared CartComponentImpl from the app, navigation and user components.
 * CartServiceImpl reaches it through getComponent and clears it through releaseComponent, after
 * which the next call builds a fresh one.
 */
package cart.feature

import com.dratero.shop.cart.presentation.cart.CartPresenter

import app.di.AppComponent
import app.di.ComponentRegistry
import app.di.ModuleHolder

import app.feature.catalog.OrderSummaryFragment

import checkout2.PaymentStepFragment as BannerFragment
import checkout2.WishlistFragment

/**
 * API of Cart component exposing the dependencies.
 */
interface CartComponentApi {

    fun injectView(view: WishlistFragment)

    fun getCartPresenter(): CartPresenter

    fun injectScreen(screen: OrderSummaryFragment)

    fun injectBanner(banner: BannerFragment)

    object CartComponentProvider {
        // Stays set until assigned null again, and while it is set, getComponent returns it and
        // ignores its argument.
        var instance: CartComponentImpl? = null

        @JvmStatic
        fun getComponent(
            appProvider: AppComponent,
        ): CartComponentApi {
            if (instance == null) {
                val navigationComponent = ComponentRegistry.NavigationComponentHolder.component
                val appToolsComponent = ModuleHolder.moduleInstance
                    ?: error("AppToolsComponent can't be null. It should be created during AppComponent creation.")

                val userComponent = appToolsComponent.sessionProvider.get().userComponent()
                    ?: error("UserComponent can't be null")

                instance = CartComponentImpl(appProvider, navigationComponent, userComponent)
            }
            return instance!!
        }
    }
}
