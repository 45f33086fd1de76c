/*
 * Builds one of two objects on demand, chosen by which constructor was used: the catalog-provider
 * constructor yields a ProductLink and the other yields an AlgoliaSearchRepository. Each get()
 * call constructs a new instance.
 */
package app.factory

import app.catalog.di.CatalogPresenterProvider
import app.di.ProviderModule
import app.feature.ProductCatalogAction
import inject.InstanceProvider
import app.search.algolia.AlgoliaSearchRepository
import app.search.algolia.ClientSearchState

class DeepLinkProviderFactory : InstanceProvider<Any> {
    // Selects which instance get() builds.
    private val id: Int
    private val provider: inject.Provider<*>

    constructor(provider: CatalogPresenterProvider) {
        id = 0
        this.provider = provider
    }

    constructor(module: ProviderModule, provider: InstanceProvider<*>) {
        id = 1
        this.provider = provider
    }

    override fun get(): Any {
        return when (id) {
            0 -> {
                // The provider must return a ProductCatalogAction, otherwise the cast throws
                // ClassCastException.
                return ProductLink(
                    (provider as CatalogPresenterProvider).get() as ProductCatalogAction
                )
            }
            else -> {
                // provider.get() must return a ClientSearchState or this cast throws.
                return AlgoliaSearchRepository(
                    provider.get() as ClientSearchState
                )
            }
        }
    }
}
