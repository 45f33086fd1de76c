/*
 * Declares the app graph that injects the activity and supplies shared dependencies. The generated
 * graph implements the abstract properties and functions, and the default bodies map each getter
 * required by the inherited component and dependency interfaces onto one of those members. Most
 * bodies only forward, sometimes through another forwarder, so consumers reach the same member
 * under different names. Import aliases rename several types, so read each member's type through
 * its alias.
 */
package app.di2

import android.content.Context
import app.auth.AuthCoordinator
import app.brandsearch.BrandsSearchCallbacks
import app.brandsearch.CompositeHandler
import app.catalog.di.CatalogRouterImpl
import app.data.InvalidationObserver
import app.deeplink4.DeepLinkRouter
import app.di.UserComponentProvider
import app.dispatch.MultiCallbackAdapter
import app.error.ErrorStateUpdater
import app.favourites.FavouritesServiceImpl
import app.flow.MainNavigator
import app.member.PresenterCallbacks
import app.remoteconfig.CompletableProvider
import app.remoteconfig.ExperimentFlags
import app.remoteconfig.IntTransform
import app.remoteconfig.LanguageManager
import app.remoteconfig.PopupQueue
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.repository.AccountRepository
import app.repository.BrandRepository
import app.shop.CartStorage as CartListDiffResult
import app.repository.CartService
import app.repository.CatalogConfig
import app.repository.CategoryRepository
import app.repository.FavouriteProductRepository
import app.repository.GenderRepository
import app.repository.ItemRepository
import app.repository.ProductRepository
import app.repository.SavedItemsRepository
import app.repository.SearchService
import app.repository.ShippingRepository
import app.repository.UserRepository
import app.shop.AppPreferences
import app.shop.SearchResultHandler
import bl.LegalLinkBuilder
import cart.feature.CartServiceImpl
import checkout.CheckoutNavigator
import com.dratero.shop.core.utils.LocaleManager
import app.shop.BrandCategoryRepository as m5_2
import com.google.android.gms.internal.measurement.z6_2
import com.dratero.shop.presentation.AppActivity
import time.TimeProvider
import app.review.FeatureReviewAction as ActionOnSubscribe
import ok.AuthRepositoryImpl as OkAuthRepositoryImpl
import vi.CacheStoreImpl
import widgets.LinearBinding
import app.inbox.InboxLayoutHolder as InboxHolder

/**
 * The graph that the app builds on create (AppComponent in this package). It injects the activity,
 * and gives the app-wide component's members, as app.di.AppComponent names them, from its own.
 */
interface AppGraph : ActivityInjector, com.dratero.shop.di.AppComponent, deeplink.ConsciousHomeComponent.Dependencies,
    home.HomePageComponent.Dependencies {
    /**
     * Narrows the inherited injection point to the concrete activity type; the graph's
     * implementation fills that activity's fields.
     */
    override fun inject(target: AppActivity)

    /**
     * CartListDiffResult is an import alias of app.shop.CartStorage, not a diff type.
     */
    val searchConfig: CartListDiffResult
    /**
     * This overrides a supertype property and is also the account service wrapped by
     * getCompositeHandler below.
     */
    override val accountService: CartService
    val feedService: ItemRepository
    /**
     * This is the UserComponentProvider that getUserComponentProvider returns, despite the
     * property's name.
     */
    val appLocale: UserComponentProvider
    val dispatcher: MultiCallbackAdapter
    val orderService: LinearBinding
    val sizeService: GenderRepository
    val favouriteProductRepository: FavouriteProductRepository
    override val shippingRepository: ShippingRepository
    val currencyConfig: SchedulerProvider
    /**
     * m5_2 is an import alias of BrandCategoryRepository, and getAppMeasurement returns this same
     * property.
     */
    val featureFlags: m5_2
    /**
     * getNetwork returns this MainNavigator directly, and interactor returns it as a MainAction,
     * so MainNavigator has to stay assignable to MainAction.
     */
    val deepLinkRouter: MainNavigator
    val platformConfig: RemoteConfigProvider
    val userConfig: IntTransform
    val localeConfig: PopupQueue

    fun getPushManager(): TimeProvider
    fun createLegalLinks(): LegalLinkBuilder
    fun getCatalogService(): CategoryRepository
    fun createStorage(): FavouritesServiceImpl
    fun createCacheStore(): CacheStoreImpl
    fun createSessionStore(): CheckoutNavigator
    fun createPaymentSheet(): z6_2
    fun getCartService(): SavedItemsRepository
    fun getWishlistService(): ProductRepository
    fun createCrashReporter(): CartServiceImpl
    fun createActivityComponent(): AuthCoordinator
    fun getCountryConfig(): AppPreferences
    fun createAuthRepository(): OkAuthRepositoryImpl
    /**
     * Its return type is LanguageManager, and both getLanguageManager and localeManager read it.
     */
    fun getNavigationHost(): LanguageManager
    fun createReviewManager(): ActionOnSubscribe
    fun createInboxManager(): InboxHolder
    fun createDeepLinkHandler(): DeepLinkRouter
    fun getUserService(): ExperimentFlags
    fun getSessionConfig(): AccountRepository
    fun getRegionConfig(): SearchService
    fun createPrefsEditor(): InvalidationObserver
    fun getConsentConfig(): UserRepository
    fun createSessionManager(): ErrorStateUpdater
    fun getPaymentService(): BrandsSearchCallbacks
    fun getStoreService(): BrandRepository
    fun createOptInManager(): CompositeHandler
    fun getVoucherService(): SearchResultHandler
    fun getBannerService(): CatalogConfig
    fun getVideoService(): PresenterCallbacks
    fun createAppLinkHandler(): CatalogRouterImpl

    /**
     * Builds a new LocaleManager on each call from a context declared in a supertype and the
     * language manager from getNavigationHost.
     */
    override fun localeManager(): LocaleManager = LocaleManager(context, getNavigationHost())

    override fun getLanguageManager(): LanguageManager = getNavigationHost()
    override fun getSchedulerProvider(): SchedulerProvider = currencyConfig
    override fun getNetwork(): MainNavigator = deepLinkRouter
    override fun interactor(): app.feature.MainAction = deepLinkRouter
    override fun getCartView(): PopupQueue = localeConfig
    /**
     * From here on, each getter returns the member declared above with the same type, so changing
     * either side's type breaks this pairing.
     */
    override fun getOrders(): CartServiceImpl = createCrashReporter()
    override fun getInterests(): FavouritesServiceImpl = createStorage()
    override fun getStorage(): AuthCoordinator = createActivityComponent()
    override fun getPreferences2(): ErrorStateUpdater = createSessionManager()
    override fun getWishlist(): InboxHolder = createInboxManager()
    override fun getPayments(): CatalogRouterImpl = createAppLinkHandler()
    override fun getNavigation(): DeepLinkRouter = createDeepLinkHandler()
    override fun getSearch(): CheckoutNavigator = createSessionStore()
    /**
     * Returns createOptInManager's handler, which is not the one that getCompositeHandler
     * constructs below.
     */
    override fun getDatabase(): CompositeHandler = createOptInManager()
    override fun getRemoteConfigProvider(): RemoteConfigProvider = platformConfig
    override fun getCategoryRepository(): CategoryRepository = getCatalogService()
    override fun getAccountRepository(): AccountRepository = getSessionConfig()
    override fun getUserRepository(): UserRepository = getConsentConfig()
    override fun getSearchService(): SearchService = getRegionConfig()
    override fun getExperimentFlags(): ExperimentFlags = getUserService()
    override fun getGenderRepository(): GenderRepository = sizeService
    override fun getUserComponentProvider(): UserComponentProvider = appLocale
    override fun getAppPreferences(): AppPreferences = getCountryConfig()
    override fun getBrandsSearchCallbacks(): BrandsSearchCallbacks = getPaymentService()
    override fun getStore(): FavouriteProductRepository = favouriteProductRepository
    override fun getEvents(): ItemRepository = feedService
    override fun getOrderHistory(): ProductRepository = getWishlistService()
    override fun getProfile(): SavedItemsRepository = getCartService()
    override fun timeProvider(): TimeProvider = getPushManager()
    override fun getCatalogConfig(): CatalogConfig = getBannerService()
    /**
     * OkAuthRepositoryImpl is an alias of ok.AuthRepositoryImpl, so that class must implement
     * NotificationsAction.
     */
    override fun getNotificationsAction(): app.feature.NotificationsAction = createAuthRepository()

    // The home pages' presenters (HomePageComponent, ConsciousHomeComponent) read these.
    override fun getFavouritesService(): services.FavouritesService = getInterests()
    /**
     * Goes through interactor, so it yields the same deepLinkRouter object as getNetwork.
     */
    override fun getMainAction(): app.feature.MainAction = interactor()
    /**
     * Constructs a fresh CompositeHandler around accountService on each call, with the constant 9
     * as its second argument.
     */
    override fun getCompositeHandler(): CompositeHandler = CompositeHandler(accountService, 9)
    /**
     * The chain runs getPayments, then createAppLinkHandler, so a CatalogRouterImpl has to be a
     * ProductCatalogAction.
     */
    override fun getProductCatalogAction(): app.feature.ProductCatalogAction = getPayments()
    override fun getInboxLayoutHolder(): InboxHolder = getWishlist()
    override fun getErrorMessageMapper(): app.di.providers.ErrorMessageMapper =
        app.di.providers.ErrorMessageMapper(getStorage(), getPreferences2(), getResources(), getLanguageManager())

    /** Opens an app link through the deep-link routes, over the current screens. */
    override fun getLinkRouter(): actions.LinkRouter = object : actions.LinkRouter {
        // getLinkRouter returns a new object on each call, and getNavigation is resolved only when
        // a link is handled. The router receives true and a null third argument, and its Boolean
        // result is returned unchanged.
        override fun handleUri(uri: android.net.Uri): Boolean = getNavigation().handle(uri, true, null)
    }

    // The catalog and menu graphs read these.
    override fun getAppMeasurement(): m5_2 = featureFlags
    override fun getIntTransform(): IntTransform = userConfig
    override fun getBrandLoader(): BrandRepository = getStoreService()
    /**
     * ActionOnSubscribe is an alias of app.review.FeatureReviewAction, so this hands out
     * createReviewManager's result.
     */
    override fun getAuth(): ActionOnSubscribe = createReviewManager()
    /**
     * z6_2 is the imported type as it stands, and createPaymentSheet supplies it.
     */
    override fun getRemoteConfig2(): z6_2 = createPaymentSheet()
    override fun getRoot(): MultiCallbackAdapter = dispatcher
}
