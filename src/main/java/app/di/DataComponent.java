/*
 * Data-layer component built on top of AppComponent3. The constructor wires the HTTP, Apollo,
 * database, GraphQL, search and config providers, several of them wrapped with
 * ProviderUtil.memoize. The repository methods create new objects on every call by combining the
 * services from these providers with the preferences and language manager read from appComponent.
 * Composite repositories call the simpler builder methods, so a single getUserRepository call
 * creates a whole tree of fresh repositories. The nested adapter classes turn AppComponent3
 * getters into Provider objects for the network builders.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.api.ApiService;
import app.api.GraphqlService;
import app.deeplink2.HttpClientProvider;
import app.deeplink2.RemoteConfigProvider;
import app.factory.DeepLinkProviderFactory;
import app.factory.ServiceProvider;
import app.remoteconfig.AppStartup;
import app.remoteconfig.ExperimentFlags;
import app.remoteconfig.ItemsRepository;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RibbonsCache;
import app.repository.AccountRepository;
import app.repository.BrandRepository;
import app.repository.BrandRepositoryImpl;
import app.repository.CategoryDetailRepository;
import app.repository.CategoryRepository;
import app.repository.CategorySource;
import app.repository.GenderRepository;
import app.shop.OrderRepository;
import app.repository.SavedItemsRepository;
import app.repository.ShippingRepository;
import app.repository.ShippingRepositoryImpl;
import app.repository.StoreCatalogRepository;
import app.repository.UserRepository;
import app.shop.AppPreferences;
import app.shop.ProviderFactoryTask;
import app.brandsearch.BrandsSearchCallbacks;
import app.brandsearch.CartItem;
import app.dispatch.MultiCallbackAdapter;
import app.foreground.IterableAction;
import app.member.PresenterCallbacks;
import app.presentation.view.ItemBinder;
import app.presentation.view.ViewBinder;
import app.remoteconfig.CompletableProvider;
import app.repository.AuthRepositoryImpl;
import app.repository.BrandRepository2;
import app.repository.BrandRepository3;
import app.repository.CartService;
import app.repository.CartService2;
import app.repository.CatalogConfig;
import app.repository.ConfigStore;
import app.repository.FavouriteProductRepository;
import app.repository.FavouritesRepository;
import app.repository.ItemRepository;
import app.repository.ItemRepositoryImpl;
import app.repository.LocalAuthStore;
import app.repository.MiscellaneousRepository;
import app.repository.ProductRepository;
import app.repository.ProductRepositoryImpl;
import app.repository.PromotionRepositoryImpl;
import app.repository.RecommendationRepositoryImpl;
import app.repository.RecommendationSource;
import app.repository.RibbonSource;
import app.repository.SettingsRepository;
import app.repository.ShopRepository;
import app.rx.handlers.ImageHandler;
import app.session.LineItemFilterWriter;
import app.shop.AlgoliaBrandMapper;
import app.shop.AlgoliaBrandMapper2;
import app.shop.AlgoliaCategoryMapper;
import app.shop.AlgoliaProductMapper;
import app.shop.BrandCategoryRepository;
import app.shop.CartMutationAdapter;
import app.shop.CartRepository;
import app.shop.CartStorage;
import app.shop.CatalogGateway;
import app.shop.DatabaseDaoHolder;
import app.shop.GraphqlApiHolder;
import app.shop.GraphqlRepository;
import app.shop.ProductMapper;
import app.shop.ProfileEmailExporter;
import app.shop.PromotionErrorMapper;
import app.shop.SearchResultHandler;
import app.shop.UserMapper;
import app.shop.ViewModelProviderHolder;
import app.shop.WishlistGateway;
import widgets.LinearBinding;


import app.shop.BrandLocalSource;
import com.dratero.shop.core.model.data.DrateroDatabase;

import com.apollographql.apollo.ApolloClient;

import io.ktor.client.HttpClient;

import preconditions.Checks;
import search.SearchService;

import inject.Provider;
import inject.ProviderUtil;

public final class DataComponent implements AppComponent2 {
    public final AppComponent3 appComponent;
    public final ContextProvider contextProvider;
    public final ApiClientProvider apiClientProvider;
    public final HttpClientBuilderProvider apiHelperBuilder;
    public final Provider<app.remoteconfig.RemoteConfigProvider> moshiProvider;
    public final Provider<ApolloClient> retrofitProvider;
    public final Provider<CompletableProvider> cacheProvider;
    public final DatabaseHelperProvider databaseHelper;
    public final Provider<DrateroDatabase> databaseProvider;
    public final ServiceProvider sessionHelper;
    public final Provider<GraphqlService> serviceProvider;
    public final Provider<ExperimentFlags> userProvider;
    public final Provider<SearchService> repositoryProvider;
    public final Provider<ApiService> configProvider;
    public final Provider<HttpClient> httpClientProvider;

    public DataComponent(ProviderModule providerModule, AppComponent3 appComponent3) {
        this.appComponent = appComponent3;
        this.contextProvider = new ContextProvider(appComponent3);
        // These adapters are not memoized; each get asks appComponent again and checks the result.
        this.apiClientProvider = new ApiClientProvider(appComponent3);
        ApiHelperProvider apiHelperProvider = new ApiHelperProvider(appComponent3);
        // Shared by the Apollo client provider and the API service provider below. Each of its get
        // calls creates a new OkHttp builder.
        this.apiHelperBuilder = new HttpClientBuilderProvider(providerModule, this.contextProvider, this.apiClientProvider, apiHelperProvider);
        // Kept in a local as well as in the field, so the same wrapped instance goes to both
        // moshiProvider and the Apollo client provider.
        Provider<app.remoteconfig.RemoteConfigProvider> memoize = ProviderUtil.memoize(new RemoteConfigProvider(providerModule, this.apiClientProvider));
        this.moshiProvider = memoize;
        this.retrofitProvider = ProviderUtil.memoize(new RetrofitClientProvider(providerModule, this.contextProvider, this.apiHelperBuilder, this.apiClientProvider, memoize));
        this.cacheProvider = ProviderUtil.memoize(new CacheBuilderProvider(providerModule, this.retrofitProvider));
        this.databaseHelper = new DatabaseHelperProvider(appComponent3);
        // The database provider needs the context adapter and the preferences adapter, so both are
        // built above it.
        this.databaseProvider = ProviderUtil.memoize(new ItemDataProvider(providerModule, this.contextProvider, this.databaseHelper));
        this.sessionHelper = new ServiceProvider(this.databaseProvider, 2);
        // memoize2 and serviceProvider are the same object. ProviderFactoryTask receives this
        // shared GraphQL provider too, so it sees the same instance as every repository method.
        Provider<GraphqlService> memoize2 = ProviderUtil.memoize(new CatalogProvider(providerModule, this.retrofitProvider));
        this.serviceProvider = memoize2;
        ProviderFactoryTask providerFactoryTask = new ProviderFactoryTask(memoize2);
        // This CatalogProvider uses a different constructor from the one above: it is built from
        // the preferences adapter rather than from the Apollo client provider.
        CatalogProvider catalogProvider = new CatalogProvider(this.databaseHelper);
        // Only one StoreCatalogRepository is created. CartServiceProvider captures it, so every
        // experiment flags lookup draws on this instance.
        StoreCatalogRepository storeCatalogRepository = new StoreCatalogRepository(this.sessionHelper, providerFactoryTask, catalogProvider, this.apiClientProvider);
        this.userProvider = ProviderUtil.memoize(new CartServiceProvider(providerModule, storeCatalogRepository));
        // Wrapped with ProviderUtil.wrap rather than memoize before it is passed into the search
        // service factory.
        inject.InstanceProvider wishlistProvider = ProviderUtil.wrap(new WishlistProvider(providerModule, this.contextProvider, this.serviceProvider));
        this.repositoryProvider = ProviderUtil.memoize(new DeepLinkProviderFactory(providerModule, wishlistProvider));
        this.configProvider = ProviderUtil.memoize(new ApiServiceProvider(providerModule, this.apiHelperBuilder, this.apiClientProvider));
        this.httpClientProvider = ProviderUtil.memoize(new HttpClientProvider(providerModule, this.contextProvider));
    }

    public final RecommendationSource getRecommendationSource() {
        // Builds fresh catalog and ribbon repositories, plus a product repository that pairs the
        // GraphQL service with a new preferences adapter.
        return new RecommendationRepositoryImpl(catalogRepositoryImpl(), new app.shop.ProductRepository(this.serviceProvider.get(), preferencesReader()), ribbonRepositoryImpl());
    }

    public final BrandRepositoryImpl categoryRepositoryImpl() {
        // Pairs a GraphQL-backed source with a database-backed exporter. A new pair is made on
        // each call.
        return new BrandRepositoryImpl(new GraphqlRepository(this.serviceProvider.get()), new ProfileEmailExporter(this.databaseProvider.get()));
    }

    @Override
    public final BrandsSearchCallbacks getSerializer() {
        return new BrandsSearchCallbacks(this.moshiProvider.get());
    }

    @Override
    public final CartService getPreferences() {
        // Each call produces separate instances: a new order source, a new CartStorage over the
        // shared database and a new account repository.
        return new CartService2(orderRemoteSource(), new CartStorage(this.databaseProvider.get()), accountRepositoryImpl());
    }

    @Override
    public final CategoryRepository getNavigator() {
        // Returns the SettingsRepository that wishlistRepositoryImpl builds, typed as
        // CategoryRepository.
        return wishlistRepositoryImpl();
    }

    @Override
    public final ItemRepository getFavoritesRepository() {
        return cartRepositoryImpl();
    }

    @Override
    public final SavedItemsRepository getCatalogRepository() {
        return categoryRepositoryImpl();
    }

    public final FavouritesRepository shippingRepositoryImpl() {
        // Reads serviceProvider twice, once for each GraphQL-backed wrapper, and adds a
        // database-backed filter writer.
        return new FavouritesRepository(new GraphqlApiHolder(this.serviceProvider.get()), new LineItemFilterWriter(this.databaseProvider.get()), new BrandCategoryRepository(this.serviceProvider.get()));
    }

    public final ItemRepositoryImpl cartRepositoryImpl() {
        // Also builds its own favourites and brand repositories through the helper methods, so
        // they are not shared with the objects returned by getNetworkMonitor or
        // getCatalogRepository.
        return new ItemRepositoryImpl(new OrderRepository(this.serviceProvider.get()), new ViewModelProviderHolder(this.databaseProvider.get()), shippingRepositoryImpl(), categoryRepositoryImpl());
    }

    public final ConfigStore ribbonRepositoryImpl() {
        GraphqlService graphqlService = this.serviceProvider.get();
        GraphqlApiHolder ribbonSource = new GraphqlApiHolder(graphqlService);
        // Read from the public field on AppComponent3, because that class has no getter for the
        // ribbons cache.
        RibbonsCache ribbonsCache = this.appComponent.ribbonsCacheProvider.get();
        Checks.checkNotNull(ribbonsCache);
        return new ConfigStore(ribbonSource, ribbonsCache);
    }

    /**
     * Called by many methods. Each call wraps the same AppPreferences in a new
     * CartMutationAdapter.
     */
    public final CartMutationAdapter preferencesReader() {
        AppPreferences appPreferences = this.appComponent.getDatabase();
        Checks.checkNotNull(appPreferences);
        return new CartMutationAdapter(appPreferences);
    }

    @Override
    public final LinearBinding getViewFactory() {
        // getCart yields AppComponent3's items repository, which backs this view binding.
        ItemsRepository itemsRepository = this.appComponent.getCart();
        Checks.checkNotNull(itemsRepository);
        return new LinearBinding(itemsRepository);
    }

    @Override
    public final CategorySource getCategorySource() {
        // The search service comes from the memoized DeepLinkProviderFactory provider.
        SearchService searchService = this.repositoryProvider.get();
        ItemBinder savedItemsSearch = new ItemBinder(searchService);
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        DatabaseDaoHolder localSource = new DatabaseDaoHolder(database, appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new CategoryDetailRepository(savedItemsSearch, localSource, languageManager);
    }

    @Override
    public final GenderRepository getErrorReporter() {
        return new PromotionRepositoryImpl(new PromotionErrorMapper(this.serviceProvider.get()));
    }

    @Override
    public final FavouriteProductRepository getNetworkMonitor() {
        return shippingRepositoryImpl();
    }

    public final AuthRepositoryImpl appDataRepositoryImpl() {
        // Builds new account, catalog, wishlist, cart and ribbon repositories, and
        // cartRepositoryImpl adds a favourites and a brand repository of its own. The cache object
        // and the remote config come from shared providers, and the message manager is new on each
        // call.
        return new AuthRepositoryImpl(accountRepositoryImpl(), catalogRepositoryImpl(), wishlistRepositoryImpl(), cartRepositoryImpl(), ribbonRepositoryImpl(), this.cacheProvider.get(), new app.session.IterableMessageManager(), this.moshiProvider.get());
    }

    @Override
    public final ShippingRepository getConfigProvider() {
        // The shipping repository combines the order source, a GraphQL payment source, a wrapper
        // around the HTTP client and the language manager.
        CartRepository orderRemoteSource = orderRemoteSource();
        GraphqlService graphqlService = this.serviceProvider.get();
        ViewBinder paymentRemoteSource = new ViewBinder(graphqlService);
        HttpClient client = this.httpClientProvider.get();
        PresenterCallbacks serviceHolder = new PresenterCallbacks(client);
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        return new ShippingRepositoryImpl(orderRemoteSource, paymentRemoteSource, serviceHolder, languageManager);
    }

    /**
     * The returned type is app.repository.AppComponent, not a component from this package. It
     * backs getAccountRepository and getPreferences and pairs database, GraphQL and preferences
     * sources.
     */
    public final app.repository.AppComponent accountRepositoryImpl() {
        DrateroDatabase database = this.databaseProvider.get();
        CartStorage accountLocalSource = new CartStorage(database);
        GraphqlService graphqlService = this.serviceProvider.get();
        UserMapper accountRemoteSource = new UserMapper(graphqlService);
        CartMutationAdapter preferencesReader = preferencesReader();
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        return new app.repository.AppComponent(accountLocalSource, accountRemoteSource, preferencesReader, languageManager);
    }

    @Override
    public final ExperimentFlags getAuthRepository() {
        // The experiment flags come from the memoized CartServiceProvider built in the
        // constructor.
        return this.userProvider.get();
    }

    @Override
    public final CompletableProvider getRemoteConfig() {
        return this.cacheProvider.get();
    }

    @Override
    public final AccountRepository getAccountRepository() {
        // Returns a new repository on every call. AnalyticsComponent2.ServicesProvider and
        // AnalyticsServiceProvider obtain their account repository here.
        return accountRepositoryImpl();
    }

    @Override
    public final OrderRepository getOrderRepository() {
        return new OrderRepository(this.serviceProvider.get());
    }

    @Override
    public final ProductRepository getAnalyticsTracker() {
        return new ProductRepositoryImpl(new CatalogGateway(this.serviceProvider.get(), preferencesReader()));
    }

    @Override
    public final CartStorage getCartStorage() {
        return new CartStorage(this.databaseProvider.get());
    }

    @Override
    public final SearchService getSearchService() {
        return this.repositoryProvider.get();
    }

    @Override
    public final MultiCallbackAdapter getMultiCallbackAdapter() {
        return new MultiCallbackAdapter();
    }

    @Override
    public final ImageHandler getResourceProvider() {
        return new ImageHandler();
    }

    @Override
    public final BrandCategoryRepository getMeasurement() {
        return new BrandCategoryRepository(this.serviceProvider.get());
    }

    @Override
    public final BrandRepository3 getBrandRepository3() {
        return catalogRepositoryImpl();
    }

    @Override
    public final UserRepository getUserRepository() {
        return appDataRepositoryImpl();
    }

    public final LocalAuthStore catalogRepositoryImpl() {
        // The remote source and the search source each get their own preferences adapter, because
        // preferencesReader is called twice.
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        BrandLocalSource localSource = new BrandLocalSource(database, appPreferences);
        GraphqlService graphqlService = this.serviceProvider.get();
        CartMutationAdapter preferencesReader = preferencesReader();
        WishlistGateway remoteSource = new WishlistGateway(graphqlService, preferencesReader);
        SearchService searchService = this.repositoryProvider.get();
        CartMutationAdapter searchPreferencesReader = preferencesReader();
        AlgoliaBrandMapper2 searchSource = new AlgoliaBrandMapper2(searchService, searchPreferencesReader);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new LocalAuthStore(localSource, searchSource, remoteSource, languageManager);
    }

    @Override
    public final CartItem getPushTokenStore() {
        return new CartItem(this.moshiProvider.get());
    }

    @Override
    public final BrandRepository getCheckoutRepository() {
        // Uses the same sources as catalogRepositoryImpl, but builds them in a different order and
        // returns a BrandRepository2.
        GraphqlService graphqlService = this.serviceProvider.get();
        CartMutationAdapter preferencesReader = preferencesReader();
        WishlistGateway remoteSource = new WishlistGateway(graphqlService, preferencesReader);
        SearchService searchService = this.repositoryProvider.get();
        CartMutationAdapter searchPreferencesReader = preferencesReader();
        AlgoliaBrandMapper2 searchSource = new AlgoliaBrandMapper2(searchService, searchPreferencesReader);
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        BrandLocalSource localSource = new BrandLocalSource(database, appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new BrandRepository2(localSource, searchSource, remoteSource, languageManager);
    }

    @Override
    public final app.remoteconfig.RemoteConfigProvider getSubscriptionManager() {
        return this.moshiProvider.get();
    }

    @Override
    public final CatalogConfig getBasketRepository() {
        // Combines a GraphQL product mapper, a search-backed mapper, the language manager and the
        // experiment flags from userProvider.
        GraphqlService graphqlService = this.serviceProvider.get();
        CartMutationAdapter preferencesReader = preferencesReader();
        ProductMapper remoteSource = new ProductMapper(graphqlService, preferencesReader);
        SearchService searchService = this.repositoryProvider.get();
        CartMutationAdapter searchPreferencesReader = preferencesReader();
        AlgoliaProductMapper searchSource = new AlgoliaProductMapper(searchService, searchPreferencesReader);
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        ExperimentFlags experimentFlags = this.userProvider.get();
        return new CatalogConfig(remoteSource, searchSource, languageManager, experimentFlags);
    }

    @Override
    public final MiscellaneousRepository getMiscellaneousRepository() {
        // Pairs a GraphQL-backed user source with a preferences-backed settings store and the
        // language manager.
        GraphqlService graphqlService = this.serviceProvider.get();
        AlgoliaBrandMapper userRemoteSource = new AlgoliaBrandMapper(graphqlService);
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        SearchResultHandler settingsStore = new SearchResultHandler(appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new ShopRepository(userRemoteSource, settingsStore, languageManager);
    }

    @Override
    public final PresenterCallbacks getNotificationService() {
        // The HTTP client wrapper that getConfigProvider builds for the shipping repository.
        return new PresenterCallbacks(this.httpClientProvider.get());
    }

    @Override
    public final SearchResultHandler getLogger() {
        // The preferences wrapper that getMiscellaneousRepository builds for the shop repository.
        AppPreferences appPreferences = this.appComponent.getDatabase();
        Checks.checkNotNull(appPreferences);
        return new SearchResultHandler(appPreferences);
    }

    @Override
    public final ProductMapper getProductMapper() {
        // Builds the same kind of product source that getBasketRepository uses as its remote
        // source.
        return new ProductMapper(this.serviceProvider.get(), preferencesReader());
    }

    public final GraphqlService getGraphqlService() {
        return this.serviceProvider.get();
    }

    public final RibbonSource getRibbonSource() {
        // Returns the same ConfigStore that ribbonRepositoryImpl builds, typed as RibbonSource.
        return ribbonRepositoryImpl();
    }

    public final CartRepository orderRemoteSource() {
        // Shared by getPreferences and getConfigProvider. It needs the API service from the
        // memoized ApiServiceProvider, the GraphQL service, app resources and a new preferences
        // adapter.
        AppComponent3 component = this.appComponent;
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        ApiService apiService = this.configProvider.get();
        GraphqlService graphqlService = this.serviceProvider.get();
        CartMutationAdapter preferencesReader = preferencesReader();
        Resources resources = component.getResources();
        Checks.checkNotNull(resources);
        return new CartRepository(languageManager, apiService, graphqlService, preferencesReader, resources);
    }

    public final SettingsRepository wishlistRepositoryImpl() {
        // Combines a GraphQL wishlist source, a search-backed category mapper and a local source
        // over the database and preferences.
        GraphqlService graphqlService = this.serviceProvider.get();
        IterableAction wishlistApi = new IterableAction(graphqlService);
        SearchService searchService = this.repositoryProvider.get();
        AlgoliaCategoryMapper wishlistSearchSource = new AlgoliaCategoryMapper(searchService);
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        DatabaseDaoHolder localSource = new DatabaseDaoHolder(database, appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new SettingsRepository(wishlistApi, wishlistSearchSource, localSource, languageManager);
    }

    public static final class ContextProvider implements Provider {
        public final AppComponent3 component;

        public ContextProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            Context context = this.component.getContext();
            Checks.checkNotNull(context);
            return context;
        }
    }

    public static final class ApiClientProvider implements Provider {
        public final AppComponent3 component;

        public ApiClientProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            LanguageManager languageManager = this.component.getApiClient();
            Checks.checkNotNull(languageManager);
            return languageManager;
        }
    }

    /**
     * Yields AppStartup through AppComponent3.getSettings, which HttpClientBuilderProvider passes
     * to its header interceptor.
     */
    public static final class ApiHelperProvider implements Provider {
        public final AppComponent3 component;

        public ApiHelperProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            AppStartup appStartup = this.component.getSettings();
            Checks.checkNotNull(appStartup);
            return appStartup;
        }
    }

    public static final class DatabaseHelperProvider implements Provider {
        public final AppComponent3 component;

        public DatabaseHelperProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            AppPreferences appPreferences = this.component.getDatabase();
            Checks.checkNotNull(appPreferences);
            return appPreferences;
        }
    }
}
