/*
 * Wires the app's object graph by hand: it takes module objects plus three upstream components and
 * exposes the AppGraph accessors and factory methods that hand out services. Construction happens
 * in two phases: the property initializers run first, in declaration order, each building a
 * provider from ones declared above it; then init stores the upstream components in fields and
 * assembles the deep-link handler provider, which it installs into deepLinkRegistry. Most property
 * getters and get* methods forward to coreComponent, appComponent or analyticsComponent, while
 * create* methods construct a new object on every call, often by calling one another. Many paths
 * cast userSession to StoreComponent, so the registry passed in must be one, and
 * createDeepLinkHandler, with everything that calls it, depends on init having completed.
 */
package app.di2

import android.content.Context
import android.content.res.Resources
import app.auth.AuthCoordinator
import app.auth.AuthModule
import app.brandsearch.BrandsSearchCallbacks
import app.brandsearch.CompositeHandler
import app.catalog.di.CatalogPresenterProvider
import app.catalog.di.CatalogRouterImpl
import app.data.InvalidationObserver
import app.deeplink2.CachedPairProviderA
import app.deeplink2.CachedPairProviderC
import app.deeplink2.CachedPairProviderE
import app.deeplink2.ContextBoundProvider
import app.deeplink2.ContextPairProviderU
import app.deeplink2.ContextTripleProviderL
import app.deeplink2.ContextTripleProviderN
import app.deeplink2.ContextTripleProviderT
import app.deeplink2.ContextTripleProviderV
import app.deeplink2.ContextTripleProviderW
import app.deeplink2.ContextTripleProviderY
import app.deeplink2.DualDependencyProviderJ
import app.deeplink2.DualDependencyProviderP
import app.deeplink2.HttpClientProvider
import app.deeplink2.InstallReferrerProvider
import com.dratero.shop.core.utils.InstallReferrerManager
import app.deeplink2.MultiBindingProvider
import app.deeplink2.PairedServiceProviderB
import app.deeplink2.PairedServiceProviderD
import app.deeplink2.PairedServiceProviderF
import app.deeplink2.PairedServiceProviderJ
import app.deeplink2.PairedServiceProviderK
import app.deeplink2.PairedServiceProviderL
import app.deeplink2.PairedServiceProviderP
import app.deeplink2.PairedServiceProviderR
import app.deeplink2.PairedServiceProviderS
import app.deeplink2.PairedServiceProviderU
import app.deeplink2.PairedServiceProviderW
import app.deeplink2.PairedServiceProviderX
import app.deeplink2.RemoteConfigProvider
import app.deeplink2.RouteProvider
import app.deeplink2.ScreenProvider
import app.deeplink2.SingleDependencyProviderF
import app.deeplink2.SingleDependencyProviderG
import app.deeplink2.SingleDependencyProviderH
import app.deeplink2.SingleDependencyProviderO
import app.deeplink2.SingleDependencyProviderR
import app.deeplink2.SingletonProvider
import app.deeplink2.TripleDependencyProviderX
import app.deeplink2.TripleDependencyProviderZ
import app.deeplink2.AppScopedProvider
import app.deeplink3.DeepLinkRouter as DeepLinkRouter3
import app.deeplink4.DeepLinkHandlersProvider
import app.deeplink4.DeepLinkRouter
import app.deeplink4.DeepLinkRouterFactory
import app.dispatch.MultiCallbackAdapter
import app.error.ErrorStateUpdater
import app.factory.CompositeProvider
import app.factory.DeepLinkProviderFactory
import app.factory.MultiProvider
import app.factory.ServiceProvider
import app.factory.SingleProvider
import app.favourites.FavouritesServiceImpl
import app.flow.DependencyProvider
import app.flow.MainNavigator
import app.member.PresenterCallbacks
import app.menu.di.CartSessionProvider
import app.menu.di.UserRepositoryHolder as MenuModule
import app.navigation3.StoredProviderFactory
import app.repository.AccountRepository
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
import app.repository.BrandRepository
import app.session.ViewModelFactoryInput
import app.shop.AppPreferences
import app.shop.SearchResultHandler
import app.startup.AppStartupFactory
import app.rx.handlers.ImageHandler
import app.remoteconfig.CompletableProvider
import app.remoteconfig.ExperimentFlags
import app.remoteconfig.IntTransform
import app.remoteconfig.LanguageManager
import app.remoteconfig.PopupQueue
import app.remoteconfig.SchedulerProvider
import auth.AuthInteractor
import auth.AuthInteractorProvider as AuthSessionProvider
import modules.MyOrdersModule as LazyKt
import bl.LegalLinkBuilder
import cart.feature.CartServiceImpl
import cart.feature.SourceProvider
import checkout.CheckoutNavigator
import checkout.HttpHeaderUtils
import app.di.MeasurementModule as f7_2
import app.shop.BrandCategoryRepository as m5_2
import com.google.android.gms.internal.measurement.z6_2
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.presentation.AppActivity
import app.di.AnalyticsComponent
import app.di.AnalyticsComponent2
import app.di.AppComponent2
import app.di.AppComponent3
import app.di.ComponentRegistry
import app.di.DataComponent
import app.di.StoreComponent
import app.di.UserComponentProvider
import eo.ButtonText
import modules.ModuleProvider as ResourceModule
import time.TimeProvider
import app.review.FeatureReviewAction as ActionOnSubscribe
import app.module.InboxModule
import inbox.InboxDataSourceProvider
import inbox.InboxPresenterProvider
import app.di.ListUtilsModule as z_2
import deeplink.DeepLinksModule as CoreModule
import lc.LifecycleModule
import mapping.ResponseHelper
import app.deeplink2.MappingHelper as MappingModule
import app.mapping.ResponseMapper
import inject.ProviderUtil
import ok.AuthRepositoryImpl as OkAuthRepositoryImpl
import vi.CacheStoreImpl
import vk.OptInPopupFactory
import widgets.LinearBinding
import appreview.AppReviewProvider
import app.inbox.InboxLayoutHolder as InboxHolder

/**
 * Two pairs of parameters share a type: coreModule and routingModule are both CoreModule, and
 * lazyModule and lazyHelper are both LazyKt. coreModule feeds the deep-link router factory and
 * handlers, routingModule feeds navigatorFactory, and lazyModule feeds videoRepository. Swapping
 * arguments of the same type still compiles, so keep call sites in this order.
 */
class AppComponent(
    measurementModule: f7_2,
    authModule: AuthModule,
    responseMapper: ResponseMapper,
    httpHeaderUtils: HttpHeaderUtils,
    lifecycleModule: LifecycleModule,

    coreModule: CoreModule,
    responseHelper: ResponseHelper,
    mappingModule: MappingModule,
    inboxModule: InboxModule,
    menuModule: MenuModule,
    lazyModule: LazyKt,
    routingModule: CoreModule,
    buttonText: ButtonText,
    resourceModule: ResourceModule,
    listUtils: z_2,
    lazyHelper: LazyKt,
    componentRegistry: ComponentRegistry,
    dataComponent: DataComponent,
    appComponent: AppComponent3,
    analyticsComponent: AnalyticsComponent2
) : AppGraph {
    /**
     * These five fields are assigned in init, not here. Inside the property initializers below,
     * names such as appComponent and analyticsComponent refer to the constructor parameters, which
     * shadow these fields.
     */
    val appComponent: AppComponent3
    /**
     * Declared as AppComponent2 but always holds the dataComponent argument; getCartApi depends on
     * this when it casts back to DataComponent.
     */
    val coreComponent: AppComponent2
    val analyticsComponent: AnalyticsComponent
    /**
     * Holds componentRegistry; every accessor that needs the session store or cache casts it to
     * StoreComponent, and that cast throws ClassCastException when the registry passed in is not
     * one.
     */
    val userSession: ComponentRegistry
    /**
     * The auth module, kept for createActivityComponent, which passes it to the sign-in helpers on
     * each call.
     */
    val configuration: AuthModule

    /**
     * Holds no value itself; each get() asks the registry for its session store again.
     */
    val keyProvider = AppKeyProvider(componentRegistry)

    /**
     * The base provider for most of the per-feature providers below, nearly all of which pair it
     * with dataModule.
     */
    val networkModule = CatalogPresenterProvider(resourceModule, keyProvider)
    val contextProvider = ContextProvider(appComponent)
    val authProvider = AuthProvider(componentRegistry)
    /**
     * Combines the context and auth providers and is passed to almost every provider declared
     * after it. The trailing 0 distinguishes it from the DependencyProvider that init builds with
     * authModule and 1.
     */
    val dataModule = DependencyProvider(contextProvider, authProvider, 0)
    /**
     * MultiProvider is constructed three times with different arguments (here, storeRepository and
     * subscriptionRepository); each is a separate object and goes to a different slot of
     * DeepLinkHandlersProvider.
     */
    val cartRepository = MultiProvider(networkModule, dataModule, 0)
    val bindingFactory = DeepLinkProviderFactory(networkModule)
    val wishlistRepository = CompositeProvider(networkModule, dataModule)
    val productRepository = PairedServiceProviderD(networkModule, dataModule)
    val orderRepository = CachedPairProviderE(networkModule, dataModule)
    val profileRepository = PairedServiceProviderJ(networkModule, dataModule)
    val searchRepository = ContextPairProviderU(contextProvider, dataModule)
    val feedRepository = RemoteConfigProvider(dataModule)
    val bannerRepository = ContextBoundProvider(dataModule)
    val addressRepository = InstallReferrerProvider(dataModule, 0)
    val paymentRepository = PairedServiceProviderK(networkModule, dataModule)
    val notificationRepository = PairedServiceProviderW(networkModule, dataModule)
    val sizeRepository = PairedServiceProviderX(networkModule, dataModule)
    val brandRepository = PairedServiceProviderL(networkModule, dataModule)
    val categoryRepository = PairedServiceProviderR(networkModule, dataModule)
    /**
     * Built from the context and key providers rather than network and data; cacheManager,
     * accountRepository, couponRepository, shippingProvider and localeRepository all read through
     * it.
     */
    val storeRepository = MultiProvider(contextProvider, keyProvider, 2)
    val cacheManager = SingleDependencyProviderG(storeRepository)
    val legalRepository = SingleDependencyProviderO(dataModule)
    val checkoutRepository = ContextTripleProviderL(contextProvider, networkModule, dataModule)
    val sessionRepository = ContextTripleProviderT(contextProvider, networkModule, dataModule)
    /**
     * Declared before accountRepository and shippingProvider because both take it; it reads
     * appComponent.getApiClient() on each get().
     */
    val preferencesStore = ProfileProvider(appComponent)
    val accountRepository = TripleDependencyProviderX(dataModule, storeRepository, preferencesStore)
    val couponRepository = SingletonProvider(storeRepository, 0)
    val geoRepository = ServiceProvider(networkModule, 1)
    val reviewRepository = ContextTripleProviderW(contextProvider, networkModule, dataModule)
    val trackingRepository = PairedServiceProviderP(networkModule, dataModule)
    val wishRepository = CachedPairProviderA(networkModule, dataModule)
    val stockRepository = CachedPairProviderC(networkModule, dataModule)
    /**
     * Joins responseMapper with the auth, key and context providers; loyaltyRepository and
     * giftRepository build on it, and the handler list wraps it in a SingleProvider.
     */
    val logger = SourceProvider(responseMapper, authProvider, keyProvider, contextProvider)
    val loyaltyRepository = PairedServiceProviderB(logger, preferencesStore)
    val giftRepository = MultiBindingProvider(logger, dataModule)
    /**
     * Reads dataComponent.accountRepository on demand; the inbox data source, the opt-in popup
     * factory and the auth session provider all share this one instance.
     */
    val configProvider = ConfigProvider(dataComponent)
    /**
     * One wrapped inbox data source shared by inboxPresenter and createInboxManager, so both read
     * from the same provider object.
     */
    val inboxProvider =
        ProviderUtil.wrap(
            InboxDataSourceProvider(
                inboxModule,
                contextProvider,
                configProvider,
                LocaleProvider(appComponent),
                SettingsProvider(appComponent),
            ),
        )
    val inboxPresenter =
        SingleDependencyProviderH(
            InboxPresenterProvider(inboxModule, keyProvider, inboxProvider),
        )
    /**
     * Combines dataModule with a StoredProviderFactory made from lazyModule and the key provider.
     */
    val videoRepository =
        DualDependencyProviderJ(
            dataModule,
            StoredProviderFactory(lazyModule, keyProvider),
        )
    val voucherRepository = HttpClientProvider(dataModule)
    /**
     * The only provider built from menuModule, through a CartSessionProvider keyed by the session
     * store.
     */
    val promoRepository =
        DualDependencyProviderP(
            CartSessionProvider(menuModule, keyProvider),
            dataModule,
        )
    val campaignRepository = SingleDependencyProviderF(dataModule)
    val filterRepository = PairedServiceProviderU(networkModule, dataModule)
    val sortRepository = PairedServiceProviderS(networkModule, dataModule)
    val onboardingRepository = PairedServiceProviderF(networkModule, dataModule)
    val subscriptionRepository = MultiProvider(networkModule, dataModule, 1)
    val shippingProvider = TripleDependencyProviderZ(dataModule, storeRepository, preferencesStore)
    val returnRepository = ContextTripleProviderV(contextProvider, networkModule, dataModule)
    val supportRepository = ContextTripleProviderY(contextProvider, networkModule, dataModule)
    val chatRepository = ContextTripleProviderN(contextProvider, networkModule, dataModule)
    val localeRepository = RouteProvider(storeRepository)
    val rateRepository = SingleDependencyProviderR(networkModule)
    val consentRepository = AppScopedProvider(dataModule, 0)
    val pushRepository = ScreenProvider(networkModule, dataModule)
    val navigatorFactory = MultiBindingProvider(routingModule, contextProvider, authProvider, 1)
    val pricingRepository = ContextBoundProvider(mappingModule, contextProvider)
    val trackerRepository = AppScopedProvider(httpHeaderUtils, keyProvider)
    /**
     * Starts without the handler delegate; init sets it after the handlers exist.
     * deepLinkRouterFactory receives this object before that assignment, which is why the registry
     * is created here rather than after the handlers.
     */
    val deepLinkRegistry = ViewModelFactoryInput()
    /**
     * Reads appComponent.getProfile() on each get(); passed to the opt-in popup factory and the
     * auth session provider.
     */
    val attributionFactory = PlatformProvider(appComponent)
    val identityProvider = CatalogProvider(dataComponent)
    val analyticsProvider = AnalyticsProvider(analyticsComponent)
    /**
     * Reads appComponent.getDatabase() on each get(); shared by the opt-in, review and startup
     * providers.
     */
    val connectionFactory = BillingProvider(appComponent)
    /**
     * Read by createOptInManager on every call; what repeated get() calls return depends on
     * ProviderUtil.wrap.
     */
    val optInProvider =
        ProviderUtil.wrap(
            OptInPopupFactory(buttonText, connectionFactory, ConnectionProvider(appComponent), configProvider, attributionFactory),
        )
    /**
     * Read by createReviewManager each time a review action is built.
     */
    val reviewProvider =
        ProviderUtil.wrap(
            AppReviewProvider(contextProvider, connectionFactory, analyticsProvider),
        )
    /**
     * Despite its name, it wraps AppStartupFactory; createMainNavigator passes its result on as
     * the review manager.
     */
    val notificationsProvider =
        ProviderUtil.wrap(
            AppStartupFactory(
                connectionFactory,
                CheckoutProvider(dataComponent),
                analyticsProvider,
                identityProvider,
                contextProvider,
            ),
        )
    /**
     * A second InstallReferrerProvider, built from the context provider with 1, separate from
     * addressRepository; createMainNavigator casts what it returns to InstallReferrerManager.
     */
    val installReferrerProvider = ProviderUtil.wrap(InstallReferrerProvider(contextProvider, 1))

    /**
     * Runs after every property initializer above, because it comes after them in the class body,
     * so all providers it references already exist.
     */
    init {
        this.appComponent = appComponent
        coreComponent = dataComponent
        this.analyticsComponent = analyticsComponent
        userSession = componentRegistry
        configuration = authModule
        // The factory holds deepLinkRegistry while its delegate is still unset; it must not read
        // the registry during construction.
        val deepLinkRouterFactory = DeepLinkRouterFactory(coreModule, deepLinkRegistry)
        // Collects about twenty providers, most already declared above plus a few new wrappers
        // over authModule, dataComponent and appComponent. It holds deepLinkRouterFactory, and it
        // is itself placed inside the handler list below through CompositeProvider and
        // ServiceProvider, so the handlers reach back to the registry that is still being filled.
        val authSessionProvider =
            AuthSessionProvider(
                contextProvider,
                authProvider,
                dataModule,
                navigatorFactory,
                pricingRepository,
                logger,
                trackerRepository,
                deepLinkRouterFactory,
                attributionFactory,
                SingletonProvider(authModule, 1),
                DependencyProvider(authModule, contextProvider, 1),
                StoreProvider(dataComponent),
                configProvider,
                CountryProvider(dataComponent),
                RegionProvider(dataComponent),
                identityProvider,
                TokenProvider(dataComponent),
                analyticsProvider,
                CurrencyProvider(appComponent),
                PreferencesProvider(appComponent),
            )
        // DeepLinkHandlersProvider takes every feature provider positionally. The argument order
        // must match its constructor, because many slots share the type inject.Provider<Any> and a
        // mix-up would not fail to compile. SessionProvider and 2 are the remaining arguments of
        // the enclosing MultiBindingProvider.
        val handlersProvider =
            ProviderUtil.wrap(
                MultiBindingProvider(
                    coreModule,
                    DeepLinkHandlersProvider(
                        coreModule,
                        cartRepository,
                        bindingFactory,
                        wishlistRepository,
                        productRepository,
                        orderRepository,
                        profileRepository,
                        searchRepository,
                        feedRepository,
                        bannerRepository,
                        addressRepository,
                        paymentRepository,
                        notificationRepository,
                        sizeRepository,
                        brandRepository,
                        categoryRepository,
                        cacheManager,
                        legalRepository,
                        checkoutRepository,
                        sessionRepository,
                        accountRepository,
                        couponRepository,
                        geoRepository,
                        reviewRepository,
                        trackingRepository,
                        wishRepository,
                        stockRepository,
                        loyaltyRepository,
                        giftRepository,
                        inboxPresenter,
                        videoRepository,
                        voucherRepository,
                        promoRepository,
                        campaignRepository,
                        filterRepository,
                        sortRepository,
                        onboardingRepository,
                        subscriptionRepository,
                        shippingProvider,
                        returnRepository,
                        supportRepository,
                        chatRepository,
                        localeRepository,
                        rateRepository,
                        consentRepository,
                        pushRepository,
                        ServiceProvider(
                            CompositeProvider(measurementModule, authProvider, authSessionProvider),
                            0,
                        ),
                        SingleProvider(logger),
                    ),
                    SessionProvider(appComponent), 2,
                ),
            )
        // The registry's delegate may only be set once.
        if (deepLinkRegistry.delegate != null) {
            throw IllegalStateException()
        }
        // After this assignment, deepLinkRegistry.get() can produce handlers, which
        // createDeepLinkHandler relies on. Nothing before this point in construction calls it.
        deepLinkRegistry.delegate = handlersProvider
    }

    /**
     * Each provider class below holds one upstream component and forwards get() to a single member
     * on every call; none of them caches a result. This one returns the API client, not a profile.
     */
    class ProfileProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getApiClient()
    }

    /**
     * Casts the registry to StoreComponent on each get(), so a registry of another type fails only
     * when the value is first requested.
     */
    class AppKeyProvider(
        val componentRegistry: ComponentRegistry,
    ) : inject.Provider<Any> {
        override fun get(): Any = (componentRegistry as StoreComponent).getSessionStore()
    }

    class ContextProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getContext()
    }

    /**
     * Reads accountRepository from the data component; the class name does not match what it
     * returns.
     */
    class ConfigProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.accountRepository
    }

    /**
     * Unlike its neighbours, this one calls get() on a provider exposed by appComponent rather
     * than reading a plain member.
     */
    class SettingsProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.appDependenciesProvider.get()
    }

    class LocaleProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getCart()
    }

    class PlatformProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getProfile()
    }

    /**
     * Returns the StoreComponent cache, the same object createAuthRepository, createDeepLinkRouter
     * and createSessionManager pass on.
     */
    class AuthProvider(
        val componentRegistry: ComponentRegistry,
    ) : inject.Provider<Any> {
        override fun get(): Any = (componentRegistry as StoreComponent).getCache()
    }

    class CatalogProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.subscriptionManager
    }

    class StoreProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.orderRepository
    }

    class CountryProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.navigator
    }

    class RegionProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.searchService
    }

    /**
     * Reads the same authRepository that getUserService and createActivityComponent read directly.
     */
    class TokenProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.authRepository
    }

    class AnalyticsProvider(
        val analyticsComponent: AnalyticsComponent,
    ) : inject.Provider<Any> {
        override fun get(): Any = analyticsComponent.getAnalytics()
    }

    class CheckoutProvider(
        val appComponent: AppComponent2,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.remoteConfig
    }

    class CurrencyProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getRepository()
    }

    class PreferencesProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getSession()
    }

    class ConnectionProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.createTracker()
    }

    class BillingProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getDatabase()
    }

    /**
     * Supplies the settings slot of the MultiBindingProvider that wraps the deep-link handlers.
     */
    class SessionProvider(
        val appComponent: AppComponent3,
    ) : inject.Provider<Any> {
        override fun get(): Any = appComponent.getSettings()
    }

    /**
     * Re-reads coreComponent.cartStorage on every access, so a change upstream shows here
     * immediately.
     */
    override val searchConfig: CartListDiffResult
        get() = coreComponent.cartStorage

    /**
     * Returns whatever appComponent.createTracker() yields; ConnectionProvider reaches the same
     * call.
     */
    override fun getPushManager(): TimeProvider {
        val appComponent = appComponent
        return appComponent.createTracker()
    }

    override fun createLegalLinks(): LegalLinkBuilder = LegalLinkBuilder()

    override val accountService: CartService
        get() = coreComponent.preferences

    override fun getCatalogService(): CategoryRepository = coreComponent.navigator

    /**
     * A new FavouritesServiceImpl on each call; createActivityComponent takes one per interactor
     * it builds.
     */
    override fun createStorage(): FavouritesServiceImpl {
        val appComponent = appComponent
        return FavouritesServiceImpl(appComponent.getContext())
    }

    override val feedService: ItemRepository
        get() = coreComponent.favoritesRepository

    /**
     * Builds a new CacheStoreImpl from the context and the session store; the registry must be a
     * StoreComponent.
     */
    override fun createCacheStore(): CacheStoreImpl {
        val appComponent = appComponent
        val userSession = userSession
        return CacheStoreImpl(
            appComponent.getContext(),
            (userSession as StoreComponent).getSessionStore(),
        )
    }

    /**
     * A new CheckoutNavigator around the session store on each call; createActivityComponent uses
     * one per interactor.
     */
    override fun createSessionStore(): CheckoutNavigator {
        val userSession = userSession
        return CheckoutNavigator((userSession as StoreComponent).getSessionStore())
    }

    override fun createPaymentSheet(): z6_2 = z6_2()

    override fun getCartService(): SavedItemsRepository = coreComponent.catalogRepository

    override fun getWishlistService(): ProductRepository = coreComponent.analyticsTracker

    /**
     * Reads the cache as a property and the session store through its getter, both from one cast
     * of the registry.
     */
    override fun createCrashReporter(): CartServiceImpl {
        val userSession = userSession as StoreComponent
        val appComponent = appComponent
        return CartServiceImpl(
            userSession.cache,
            userSession.getSessionStore(),
            appComponent.getContext(),
        )
    }

    /**
     * Fills the activity's fields. appLaunchInteractor comes from createMainNavigator, which
     * itself builds a full AuthCoordinator, main navigator, auth repository and inbox manager, so
     * each injection creates a fresh set of these.
     */
    override fun inject(activity: AppActivity) {
        val userSession = userSession
        activity.appLaunchInteractor = createMainNavigator()
        activity.navigatorHolder = (userSession as StoreComponent).cacheFactory.get()
        val appComponent = appComponent
        createActivityComponent()
        createSessionManager()
        appComponent.resources
        appComponent.apiClient
        activity.globalRouter = userSession.cache
        activity.analyticsHelper = analyticsComponent.getAnalytics()
    }

    /**
     * Reads appComponent.getSession() again on every access.
     */
    override val appLocale: UserComponentProvider
        get() {
            val appComponent = appComponent
            return appComponent.getSession()
        }

    override val dispatcher: MultiCallbackAdapter
        get() = coreComponent.multiCallbackAdapter

    /**
     * Builds a new AuthInteractor on every call. Each create* call inside constructs its own
     * instance, so two calls share none of the deep-link router, storage, crash reporter or
     * session store objects. configuration passes through the SingletonProvider and
     * DependencyProvider helpers here instead of through the providers built in init.
     */
    override fun createActivityComponent(): AuthCoordinator {
        val userSession = userSession as StoreComponent
        val appComponent = appComponent

        val authInteractor = AuthInteractor(
            appComponent.context,
            userSession.cache,
            createDeepLinkRouter(),
            createAuthRepository(),
            createStorage(),
            createCrashReporter(),
            createSessionStore(),
            createDeepLinkHandler(),
            appComponent.profile,
            SingletonProvider.provideInstance(configuration),
            DependencyProvider.createSignInClient(configuration, appComponent.context),
            coreComponent.userRepository,
            coreComponent.accountRepository,
            coreComponent.navigator,
            coreComponent.searchService,
            coreComponent.subscriptionManager,
            coreComponent.authRepository,
            analyticsComponent.getAnalytics(),
            appComponent.repository,
            appComponent.session,
        )

        // The coordinator receives the same cache object the interactor received, read once from
        // the cast registry.
        return AuthCoordinator(
            userSession.cache,
            authInteractor,
        )
    }

    /**
     * Reads appComponent.getContext() on every access; the create* methods make the same call
     * directly.
     */
    override val context: Context
        get() = appComponent.getContext()

    override fun getAnalyticsManager(): AnalyticsManager {
        val analyticsComponent = analyticsComponent
        return analyticsComponent.getAnalytics()
    }

    /**
     * Returns appComponent.getDatabase(), the same value BillingProvider yields.
     */
    override fun getCountryConfig(): AppPreferences {
        val appComponent = appComponent
        return appComponent.getDatabase()
    }

    override val orderService: LinearBinding
        get() = coreComponent.viewFactory

    override val sizeService: GenderRepository
        get() = coreComponent.errorReporter

    /**
     * A new auth repository built from the context and the StoreComponent cache;
     * createActivityComponent and createMainNavigator each request their own.
     */
    override fun createAuthRepository(): OkAuthRepositoryImpl {
        val appComponent = appComponent
        val userSession = userSession
        return OkAuthRepositoryImpl(
            appComponent.getContext(),
            (userSession as StoreComponent).getCache(),
        )
    }

    override val favouriteProductRepository: FavouriteProductRepository
        get() = coreComponent.networkMonitor

    override fun getNavigationHost(): LanguageManager {
        val appComponent = appComponent
        return appComponent.getApiClient()
    }

    override val shippingRepository: ShippingRepository
        get() = coreComponent.configProvider

    /**
     * Calls reviewProvider.get() on each call and wraps the result in a new action.
     */
    override fun createReviewManager(): ActionOnSubscribe {
        return ActionOnSubscribe(reviewProvider.get())
    }

    /**
     * Pairs the session store with the shared inboxProvider's current value; only the holder is
     * new on each call.
     */
    override fun createInboxManager(): InboxHolder {
        val navigator = (userSession as StoreComponent).getSessionStore()
        return InboxHolder(navigator, inboxProvider.get())
    }

    /**
     * Depends on init having set the registry delegate. The result of get() is cast to
     * deeplink2.DeepLinkRouter, and that cast throws ClassCastException if the delegate produces
     * any other type.
     */
    override fun createDeepLinkHandler(): DeepLinkRouter =
        DeepLinkRouter(deepLinkRegistry.get() as deeplink2.DeepLinkRouter)

    override val currencyConfig: SchedulerProvider
        get() {
            val appComponent = appComponent
            return appComponent.getRepository()
        }

    /**
     * The same authRepository that TokenProvider and createActivityComponent use, exposed here as
     * ExperimentFlags.
     */
    override fun getUserService(): ExperimentFlags = coreComponent.authRepository

    /**
     * Returns coreComponent.remoteConfig, the value CheckoutProvider reads for the startup
     * factory.
     */
    override fun getCompletableProvider(): CompletableProvider {
        val coreComponent = coreComponent
        return coreComponent.remoteConfig
    }

    override fun getSessionConfig(): AccountRepository = coreComponent.accountRepository

    override val featureFlags: m5_2
        get() = coreComponent.measurement

    override val imageLoader: ImageHandler
        get() = coreComponent.resourceProvider

    override fun getRegionConfig(): SearchService = coreComponent.searchService

    override fun createPrefsEditor(): InvalidationObserver {
        val userSession = userSession
        return InvalidationObserver((userSession as StoreComponent).getSessionStore())
    }

    override fun getConsentConfig(): UserRepository = coreComponent.userRepository

    /**
     * Calls createDeepLinkRouter on each read, so every access yields a new MainNavigator.
     */
    override val deepLinkRouter: MainNavigator
        get() = createDeepLinkRouter()

    /**
     * Collects about sixteen dependencies and builds the launch interactor. createDeepLinkHandler
     * is called both here and inside createActivityComponent, so for example one call yields two
     * separate DeepLinkRouter objects and two MainNavigator objects: one passed here directly, one
     * held by the coordinator's interactor.
     */
    fun createMainNavigator(): DeepLinkRouter3 {
        val appComponent = appComponent
        val context = appComponent.getContext()
        val deepLinkRouter = createDeepLinkHandler()
        val authCoordinator = createActivityComponent()
        val mainNavigator = createDeepLinkRouter()
        val authRepository = createAuthRepository()
        val inboxNotificationsManager = createInboxManager()
        val reviewManager = notificationsProvider.get()
        // This cast throws ClassCastException unless the wrapped InstallReferrerProvider returns
        // an InstallReferrerManager.
        val optInPopupManager = installReferrerProvider.get() as InstallReferrerManager
        val subscriptionManager = coreComponent.subscriptionManager
        val cartManager = appComponent.getCart()
        val analyticsMiddleware = appComponent.repository
        val sessionProvider = appComponent.session
        val crashReporter = appComponent.crashReporterProvider.get()
        val languageManager = appComponent.getApiClient()
        val analyticsManager = analyticsComponent.getAnalytics()
        val preferencesStore = appComponent.database
        return DeepLinkRouter3(
            context,
            deepLinkRouter,
            authCoordinator,
            mainNavigator,
            authRepository,
            inboxNotificationsManager,
            reviewManager,
            optInPopupManager,
            subscriptionManager,
            cartManager,
            analyticsMiddleware,
            sessionProvider,
            crashReporter,
            languageManager,
            analyticsManager,
            preferencesStore,
        )
    }

    override fun getResources(): Resources {
        val appComponent = appComponent
        return appComponent.getResources()
    }

    /**
     * A new MainNavigator from the context and the StoreComponent cache; createActivityComponent,
     * createMainNavigator and the deepLinkRouter property all come here.
     */
    fun createDeepLinkRouter(): MainNavigator {
        val appComponent = appComponent
        val context = appComponent.getContext()
        val userSession = userSession
        return MainNavigator(
            context,
            (userSession as StoreComponent).getCache(),
        )
    }

    /**
     * A new ErrorStateUpdater around the StoreComponent cache on each call.
     */
    override fun createSessionManager(): ErrorStateUpdater {
        val userSession = userSession
        return ErrorStateUpdater((userSession as StoreComponent).getCache())
    }

    override fun getPaymentService(): BrandsSearchCallbacks = coreComponent.serializer

    override fun getStoreService(): BrandRepository = coreComponent.checkoutRepository

    /**
     * Reads optInProvider again on each call and passes its value, together with 8, to a new
     * CompositeHandler.
     */
    override fun createOptInManager() =
        CompositeHandler(optInProvider.get(), 8)

    /**
     * Returns coreComponent.subscriptionManager, the same object CatalogProvider reads.
     */
    override val platformConfig: app.remoteconfig.RemoteConfigProvider
        get() {
            val coreComponent = coreComponent
            return coreComponent.subscriptionManager
        }

    override fun getVoucherService(): SearchResultHandler = coreComponent.logger

    override fun getMiscellaneousRepository(): app.repository.MiscellaneousRepository =
        coreComponent.miscellaneousRepository

    override fun getBrandRepository3(): app.repository.BrandRepository3 = coreComponent.brandRepository3

    override fun getBannerService(): CatalogConfig = coreComponent.basketRepository

    override fun getVideoService(): PresenterCallbacks = coreComponent.notificationService

    override val userConfig: IntTransform
        get() {
            val appComponent = appComponent
            return appComponent.getLogger()
        }

    override fun getLogger(): app.repository.RibbonSource = coreComponent.ribbonSource

    override fun getShopApi(): app.api.ShopApi = coreComponent.graphqlService

    /**
     * The cast to DataComponent holds because init assigns the dataComponent argument to
     * coreComponent; the API is then read from that component's configProvider.
     */
    override fun getCartApi(): app.api.CartApi = (coreComponent as DataComponent).configProvider.get()

    override fun coreModule(): AppComponent3 = appComponent

    /**
     * A new HomeRepository on each call, built from three coreComponent members; graphqlService
     * and ribbonSource are the same ones getShopApi and getLogger return.
     */
    override fun getHomeRepository(): id.HomeRepository =
        id.HomeRepository(coreComponent.graphqlService, coreComponent.ribbonSource, coreComponent.productMapper)

    /** A new AuthInteractor, built as the activity's coordinator builds it. */
    override fun getAuthInteractor(): AuthInteractor = createActivityComponent().authInteractor

    /**
     * The session store serves as the root router here; createCacheStore, createSessionStore,
     * createInboxManager, createPrefsEditor and createAppLinkHandler wrap that same store.
     */
    override fun getRootRouter(): app.navigation4.RootRouter = (userSession as StoreComponent).getSessionStore()

    override fun getRecommendationSource(): app.repository.RecommendationSource = coreComponent.recommendationSource

    override fun getTextSearchViewState(): app.repository.CategorySource = coreComponent.categorySource

    /**
     * A new CatalogRouterImpl around the StoreComponent session store on each call.
     */
    override fun createAppLinkHandler(): CatalogRouterImpl {
        val userSession = userSession
        return CatalogRouterImpl((userSession as StoreComponent).getSessionStore())
    }

    /**
     * Returns appComponent.getProfile(), the value PlatformProvider supplies to the auth and
     * opt-in providers.
     */
    override val localeConfig: PopupQueue
        get() {
            val appComponent = appComponent
            return appComponent.getProfile()
        }
}
