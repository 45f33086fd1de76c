package app.di

import android.content.Context
import android.content.res.Resources
import app.auth.AuthCoordinator
import app.brandsearch.BrandsSearchCallbacks
import app.brandsearch.CompositeHandler
import app.catalog.di.CatalogRouterImpl
import app.deeplink4.DeepLinkRouter
import app.error.ErrorStateUpdater
import app.favourites.FavouritesServiceImpl
import app.flow.MainNavigator
import app.inbox.InboxLayoutHolder
import app.remoteconfig.CompletableProvider
import app.remoteconfig.ExperimentFlags
import app.remoteconfig.LanguageManager
import app.remoteconfig.PopupQueue
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.repository.AccountRepository
import app.repository.BrandRepository3
import app.repository.CartService
import app.repository.CatalogConfig
import app.repository.CategoryRepository
import app.repository.FavouriteProductRepository
import app.repository.GenderRepository
import app.repository.ItemRepository
import app.repository.MiscellaneousRepository
import app.repository.ProductRepository
import app.repository.SavedItemsRepository
import app.repository.SearchService
import app.repository.UserRepository
import app.rx.handlers.ImageHandler
import app.shop.AppPreferences
import cart.feature.CartServiceImpl
import checkout.CheckoutNavigator
import com.dratero.shop.App
import com.dratero.shop.core.analytics.AnalyticsManager
import time.TimeProvider

/**
 * The app-wide component as the feature components and screens read it. The app's graph
 * (app.di2.AppComponent, through AppGraph) gives each of these from the providers it holds.
 */
interface AppComponent {
    val context: Context

    fun getResources(): Resources

    fun resources(): Resources = getResources()

    fun getLanguageManager(): LanguageManager

    fun languageManager(): LanguageManager = getLanguageManager()

    fun getSchedulerProvider(): SchedulerProvider

    fun getSchedulers(): SchedulerProvider = getSchedulerProvider()

    fun schedulerProvider(): SchedulerProvider = getSchedulerProvider()

    fun getAnalyticsManager(): AnalyticsManager

    fun getAnalytics(): AnalyticsManager = getAnalyticsManager()

    fun analytics(): AnalyticsManager = getAnalyticsManager()

    fun analyticsManager(): AnalyticsManager = getAnalyticsManager()

    /** The analytics under the name that the toolbar click listeners read. */
    val analytics2: AnalyticsManager
        get() = getAnalyticsManager()

    val imageLoader: ImageHandler

    fun getNetwork(): MainNavigator

    fun getOrders(): CartServiceImpl

    fun getInterests(): FavouritesServiceImpl

    fun getStorage(): AuthCoordinator

    fun authCoordinator(): AuthCoordinator = getStorage()

    fun getPreferences2(): ErrorStateUpdater

    fun errorStateUpdater(): ErrorStateUpdater = getPreferences2()

    fun getWishlist(): InboxLayoutHolder

    fun getPayments(): CatalogRouterImpl

    fun getNavigation(): DeepLinkRouter

    fun getSearch(): CheckoutNavigator

    fun getDatabase(): CompositeHandler

    fun getRemoteConfigProvider(): RemoteConfigProvider

    /** The remote config under the name that the auth graph reads. */
    fun getProductViewModel(): RemoteConfigProvider = getRemoteConfigProvider()

    /** The queue of start-up pop-ups, as the auth graph reads it. */
    fun getCartView(): PopupQueue

    fun getCompletableProvider(): CompletableProvider

    fun getCategoryRepository(): CategoryRepository

    fun getAccountRepository(): AccountRepository

    fun getUserRepository(): UserRepository

    fun getSearchService(): SearchService

    fun getExperimentFlags(): ExperimentFlags

    fun getGenderRepository(): GenderRepository

    fun getUserComponentProvider(): UserComponentProvider

    fun getAppPreferences(): AppPreferences

    fun getBrandsSearchCallbacks(): BrandsSearchCallbacks

    /** The brands search callbacks under the name that the user component reads. */
    val serializer: BrandsSearchCallbacks
        get() = getBrandsSearchCallbacks()

    val accountService: CartService

    /** The notifications feature's action (push registration), which sign-in and the settings use. */
    fun getNotificationsAction(): app.feature.NotificationsAction

    fun getStore(): FavouriteProductRepository

    fun getEvents(): ItemRepository

    fun getOrderHistory(): ProductRepository

    fun getProfile(): SavedItemsRepository

    fun timeProvider(): TimeProvider

    /** The time provider under the name that the favourites presenters read. */
    fun getSubscriptions(): TimeProvider = timeProvider()

    fun getMiscellaneousRepository(): MiscellaneousRepository

    fun getBrandRepository3(): BrandRepository3

    fun getProductRepository(): ProductRepository = getOrderHistory()

    fun getCatalogConfig(): CatalogConfig

    /** Delivery options and the postcode lookup of checkout step one. */
    val shippingRepository: app.repository.ShippingRepository

    /** The main screen's navigation, as the error screen uses it. */
    fun interactor(): app.feature.MainAction

    // The names that the catalog graph (app.catalog.di.CatalogComponent) reads.
    fun getTrackerRepository(): ExperimentFlags = getExperimentFlags()

    /** The product labels repository (ContextFactory's ProductDependencies). */
    fun getAppMeasurement(): app.shop.BrandCategoryRepository

    fun getDeviceInfo(): ProductRepository = getOrderHistory()

    fun getPreferences(): GenderRepository = getGenderRepository()

    fun getRemoteConfig(): RemoteConfigProvider = getRemoteConfigProvider()

    fun getIntTransform(): app.remoteconfig.IntTransform

    /** The main screen's actions, as the product page and the filter screens tell it. */
    fun getScreenFactory(): MainNavigator = getNetwork()

    /** The brand repository that BrandLoader reads. */
    fun getBrandLoader(): app.repository.BrandRepository

    /** The brands repository that BrandLoader and the catalog filter interactor read. */
    fun getSession(): BrandRepository3 = getBrandRepository3()

    /** The review prompt, as the product page asks for it. */
    fun getAuth(): app.review.FeatureReviewAction

    fun getAccountApi(): MiscellaneousRepository = getMiscellaneousRepository()

    /** The category repository, as the catalog filter interactor and the filter screens read it. */
    fun getEventBus(): CategoryRepository = getCategoryRepository()

    /** The ribbons, as the catalog filter interactor reads them. */
    fun getLogger(): app.repository.RibbonSource

    /** The shop's GraphQL API, as the cart interactor calls it. */
    fun getShopApi(): app.api.ShopApi

    /** The category lookup that the catalog's category service reads. */
    fun getTextSearchViewState(): app.repository.CategorySource

    /** The shop API, as the collection screen's interactor reads it. */
    fun getCollectionRepository(): app.api.ShopApi = getShopApi()

    /** The promotions (welcome promo, promo banner), as the cart interactor reads them. */
    fun getPromoRepository(): MiscellaneousRepository = getMiscellaneousRepository()

    /** The app's core (tools) component: context, preferences, language, session. */
    fun coreModule(): AppComponent3

    /** The callback adapter that the menu graph's about-us loader takes (MenuComponent.RootProvider). */
    fun getRoot(): app.dispatch.MultiCallbackAdapter

    /** The measurement client that the main menu presenter takes (its tracker). */
    fun getRemoteConfig2(): com.google.android.gms.internal.measurement.z6_2

    /** The cart and order API (the data component's cart service), as the order history reads it. */
    fun getCartApi(): app.api.CartApi

    /** The my-orders screen's interactor, made when the screen first loads (MyOrdersPresenterFactory). */
    fun presenterCallbacks(): Lazy<com.dratero.shop.account.presentation.MyOrdersInteractor> =
        lazy { com.dratero.shop.account.presentation.MyOrdersInteractor(getCartApi(), getLanguageManager()) }

    /** The names that the my-orders screen's component reads. */
    fun context(): Context = context

    fun remoteConfigProvider(): RemoteConfigProvider = getRemoteConfigProvider()

    fun catalogRouter(): app.feature.ProductCatalogAction = getPayments()

    /** Gives the component that the application built on create. */
    object Holder {
        @JvmStatic
        fun get(): AppComponent = App.getComponent() as AppComponent

        /** Fails when the application has not built its component yet. */
        @JvmStatic
        fun ensureCreated() {
            get()
        }
    }

    companion object {
        @JvmStatic
        fun get(): AppComponent = Holder.get()
    }
}
