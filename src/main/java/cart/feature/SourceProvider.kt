package cart.feature

import android.content.Context
import app.di2.AppComponent
import app.mapping.ResponseMapper
import app.navigation4.RootRouter
import app.navigation4.ScreenRouter
import inject.Provider

/**
 * Builds the cart service on every get(), from the global router, the main router and the context
 * that the app graph's providers give; the module is unused. The casts fail if a provider gives
 * another type.
 */
class SourceProvider(
    module: ResponseMapper,
    val globalRouterProvider: AppComponent.AuthProvider,
    val mainRouterProvider: AppComponent.AppKeyProvider,
    val contextProvider: AppComponent.ContextProvider,
) : Provider<CartServiceImpl> {

    override fun get(): CartServiceImpl {
        return CartServiceImpl(
            globalRouterProvider.get() as ScreenRouter,
            mainRouterProvider.get() as RootRouter,
            contextProvider.get() as Context,
        )
    }
}
