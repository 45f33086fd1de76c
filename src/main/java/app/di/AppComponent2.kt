/*
 * Declares the 33 read-only values that an implementation of AppComponent2 must hand out:
 * repositories, services, config providers, callbacks and a binding. Each value is typed by a
 * class or interface that is imported above or named in full. Consumers read the values by
 * property name. Some types arrive through an import alias or a fully qualified name rather than a
 * plain import.
 */
package app.di

import app.repository.BrandRepository
import app.shop.CartStorage
import app.dispatch.MultiCallbackAdapter
import app.repository.ProductRepository
import app.repository.GenderRepository
import app.repository.AccountRepository
import app.brandsearch.BrandsSearchCallbacks
import app.repository.CartService
import app.repository.CatalogConfig
import app.repository.CategoryRepository
import app.remoteconfig.CompletableProvider
import app.remoteconfig.ExperimentFlags
import app.repository.FavouriteProductRepository
import app.repository.ItemRepository
import app.shop.OrderRepository
import app.remoteconfig.RemoteConfigProvider
import app.shop.SearchResultHandler
import app.repository.UserRepository
import app.rx.handlers.ResourceProvider
import app.member.PresenterCallbacks
import app.repository.ShippingRepository
import app.shop.BrandCategoryRepository as m5_2
import app.brandsearch.CartItem
import widgets.LinearBinding
import app.repository.SavedItemsRepository
import app.repository.SearchService

/**
 * Every member is an abstract val with no default, so adding one here obliges each implementation
 * to supply it. Callers can only read what the implementation returns, never replace it.
 */
interface AppComponent2 {
    val preferences: CartService
    val catalogRepository: SavedItemsRepository
    val orderRepository: OrderRepository
    val authRepository: ExperimentFlags
    val favoritesRepository: ItemRepository
    val navigator: CategoryRepository
    val analyticsTracker: ProductRepository
    val viewFactory: LinearBinding
    val remoteConfig: CompletableProvider
    val multiCallbackAdapter: MultiCallbackAdapter
    val notificationService: PresenterCallbacks
    val userRepository: UserRepository
    val errorReporter: GenderRepository
    /**
     * m5_2 is the import alias for app.shop.BrandCategoryRepository, so this property has that
     * type.
     */
    val measurement: m5_2
    val subscriptionManager: RemoteConfigProvider
    val accountRepository: AccountRepository
    val pushTokenStore: CartItem
    val networkMonitor: FavouriteProductRepository
    val configProvider: ShippingRepository
    val resourceProvider: ResourceProvider
    val basketRepository: CatalogConfig
    val checkoutRepository: BrandRepository
    val serializer: BrandsSearchCallbacks
    val cartStorage: CartStorage
    val logger: SearchResultHandler
    val searchService: SearchService
    /**
     * These two types are written with their full package path instead of being imported; both
     * live in app.repository.
     */
    val miscellaneousRepository: app.repository.MiscellaneousRepository
    val brandRepository3: app.repository.BrandRepository3

    /** The GraphQL API (ShopApi) that the cart interactor calls. */
    val graphqlService: app.api.GraphqlService

    /** The category lookup (search index, then database), as the catalog's category service reads it. */
    val categorySource: app.repository.CategorySource

    /** The products mapper over the GraphQL API (favourites marked), as the home pages read it. */
    val productMapper: app.shop.ProductMapper

    /** The home tab's recommendations. */
    val recommendationSource: app.repository.RecommendationSource

    /** The ribbons, as the catalog filter interactor reads them. */
    val ribbonSource: app.repository.RibbonSource
}
