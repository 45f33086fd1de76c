/*
 * Gives one of two objects from get(), depending on which constructor built it. The first
 * constructor makes get() build a FlashSaleCategoryRoute from the catalog action factory and the
 * main action factory. The second makes it build a LanguageManager from app preferences and a
 * context holder. Each branch casts the two held providers to the types it needs.
 */
package app.deeplink2

import app.catalog.di.CatalogPresenterProvider as ProductCatalogActionFactory
import app.di.MultiTypeConsumer as CoreModule
import app.flow.DependencyProvider as MainActionFactory
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.remoteconfig.ContextHolder
import app.remoteconfig.LanguageManager
import app.shop.AppPreferences

class ScreenProvider : inject.Provider<Any> {
    // Which object get() creates, chosen by the constructor used.
    private val type: Int
    /**
     * Holds the catalog action factory when type is 0, or the app preferences provider when type
     * is 1.
     */
    private val firstProvider: javax.inject.Provider<*>
    /**
     * Holds the main action factory when type is 0, or the context holder provider when type is 1.
     */
    private val secondProvider: javax.inject.Provider<*>

    constructor(catalogActionFactory: ProductCatalogActionFactory, mainActionFactory: MainActionFactory) {
        type = 0
        firstProvider = catalogActionFactory
        secondProvider = mainActionFactory
    }

    constructor(module: CoreModule, appDataProvider: inject.Provider<*>, contextHolderProvider: inject.Provider<*>) {
        type = 1
        firstProvider = appDataProvider
        secondProvider = contextHolderProvider
    }

    /**
     * Every call asks the held providers for new dependencies and builds a new object. If a
     * provider yields another type, the cast throws a ClassCastException.
     */
    override fun get(): Any {
        return when (type) {
            0 -> FlashSaleCategoryRoute(
                (firstProvider as ProductCatalogActionFactory).get() as ProductCatalogAction,
                (secondProvider as MainActionFactory).get() as MainAction
            )
            else -> {
                val appData = firstProvider.get() as AppPreferences
                val contextHolder = secondProvider.get() as ContextHolder
                LanguageManager(appData, contextHolder)
            }
        }
    }
}
