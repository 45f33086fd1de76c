/*
 * Gives one of two objects from get(), depending on which constructor built it. The first
 * constructor makes get() build a CategoriesRoute from the home action factory. The second makes
 * it wrap the context provider's result in a ContextHolder.
 */
package app.deeplink2

import android.content.Context
import app.di.MultiTypeConsumer as CoreModule
import app.factory.MultiProvider as HomeActionFactory
import app.feature.HomeAction
import app.remoteconfig.ContextHolder

class RouteProvider : inject.Provider<Any> {
    // Which object get() creates, chosen by the constructor used.
    private val type: Int
    /**
     * Holds the home action factory when type is 0, or the context provider when type is 1. get()
     * casts it to match.
     */
    private val provider: inject.Provider<*>

    constructor(homeActionFactory: HomeActionFactory) {
        type = 0
        provider = homeActionFactory
    }

    constructor(module: CoreModule, contextProvider: inject.Provider<*>) {
        type = 1
        provider = contextProvider
    }

    /**
     * Each call builds a new instance, and nothing is cached. A provider that yields the wrong
     * type fails with a ClassCastException.
     */
    override fun get(): Any {
        return when (type) {
            0 -> CategoriesRoute((provider as HomeActionFactory).get() as HomeAction)
            else -> ContextHolder(provider.get() as Context)
        }
    }
}
