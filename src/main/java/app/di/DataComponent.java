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
import app.remoteconfig.CacheManager;
import app.remoteconfig.ExperimentFlags;
import app.remoteconfig.ItemsRepository;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RibbonsCache;
import app.repository.AccountRepository;
import app.repository.AccountRepositoryImpl;
import app.repository.AppDataRepository;
import app.repository.AppDataRepositoryImpl;
import app.repository.BrandRepository;
import app.repository.BrandRepositoryImpl;
import app.repository.CartRepository;
import app.repository.CartRepositoryImpl;
import app.repository.CatalogRepository;
import app.repository.CatalogRepositoryImpl;
import app.repository.CategoryRepository;
import app.repository.CategoryRepositoryImpl;
import app.repository.GenderRepository;
import app.repository.GenderRepositoryImpl;
import app.repository.NotificationRepository;
import app.repository.NotificationRepositoryImpl;
import app.shop.OrderRepository;
import app.repository.OrderRepositoryImpl;
import app.repository.PaymentRepository;
import app.repository.PaymentRepositoryImpl;
import app.repository.ProductDetailsRepository;
import app.repository.ProductDetailsRepositoryImpl;
import app.repository.ProductListRepository;
import app.repository.RibbonRepository;
import app.repository.RibbonRepositoryImpl;
import app.repository.SavedItemsRepository;
import app.repository.SavedItemsRepositoryImpl;
import app.repository.ShippingRepository;
import app.repository.ShippingRepositoryImpl;
import app.repository.StoreCatalogRepository;
import app.repository.UserRepository;
import app.repository.UserRepositoryImpl;
import app.repository.WishlistRepository;
import app.repository.WishlistRepositoryImpl;
import app.shop.AccountLocalSource;
import app.shop.AccountRemoteSource;
import app.shop.AddressRemoteSource;
import app.shop.ApiRequestFactory;
import app.shop.AppPreferences;
import app.shop.BannerConfigSource;
import app.shop.BrandRemoteSource;
import app.shop.CartLocalSource;
import app.shop.CartRemoteSource;
import app.shop.CatalogRemoteSource;
import app.shop.CatalogSearchSource;
import app.shop.CategoryLocalSource;
import app.shop.CategoryRemoteSource;
import app.shop.FilterRemoteSource;
import app.shop.GenderRemoteSource;
import app.shop.NotificationRemoteSource;
import app.shop.OrderRemoteSource;
import app.shop.PreferencesReader;
import app.shop.ProductListRemoteSource;
import app.shop.ProductListSearchSource;
import app.shop.ProviderFactoryTask;
import app.shop.SavedItemsLocalSource;
import app.shop.SearchIndexSource;
import app.shop.SearchRemoteSource;
import app.shop.SettingsRemoteSource;
import app.shop.SettingsStore;
import app.shop.ShippingRemoteSource;
import app.shop.UserRemoteSource;
import app.shop.WishlistSearchSource;

import banners.BannerProvider;

import com.google.android.gms.internal.measurement.m5_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.dratero.shop.core.model.data.DrateroDatabase;

import app.brandsearch.DataStore;
import features.FeatureToggles;
import filters.FilterProvider;
import graphql.QueryClient;
import holders.ComponentHolder;
import id.IdentitySource;

import io.ktor.client.HttpClient;

import offers.OfferProvider;
import preconditions.Checks;
import remote.PaymentRemoteSource;
import remote.SavedItemsSearch;
import search.SearchService;
import services.ServiceHolder;
import storage.ShippingDao;
import widgets.ItemsInteractor;
import widgets.SearchInteractor;
import wishlist.WishlistApi;

import inject.Provider;
import inject.ProviderUtil;

/**
 * Data-layer graph: the network, database and config providers are memoized, but every repository
 * and source is built anew on each call.
 */
public final class DataComponent implements AppComponent2 {
    public final AppComponent3 appComponent;
    public final ContextProvider contextProvider;
    public final ApiClientProvider apiClientProvider;
    public final HttpClientBuilderProvider apiHelperBuilder;
    public final Provider<RemoteConfig> moshiProvider;
    public final Provider<QueryClient> retrofitProvider;
    public final Provider<CacheManager> cacheProvider;
    public final DatabaseHelperProvider databaseHelper;
    public final Provider<DrateroDatabase> databaseProvider;
    public final ServiceProvider sessionHelper;
    public final Provider<GraphqlService> serviceProvider;
    public final Provider<ExperimentFlags> userProvider;
    public final Provider<SearchService> repositoryProvider;
    public final Provider<ApiService> configProvider;
    public final Provider<HttpClient> httpClientProvider;

    /**
     * Construction order follows the dependencies: the client builder comes before the Retrofit
     * and API providers, and the database before the session helper.
     */
    public DataComponent(ProviderModule providerModule, AppComponent3 appComponent3) {
        this.appComponent = appComponent3;
        this.contextProvider = new ContextProvider(appComponent3);
        this.apiClientProvider = new ApiClientProvider(appComponent3);
        ApiHelperProvider apiHelperProvider = new ApiHelperProvider(appComponent3);
        // Left unmemoized on purpose, so each consumer gets its own builder and can add
        // interceptors freely.
        this.apiHelperBuilder = new HttpClientBuilderProvider(providerModule, this.contextProvider, this.apiClientProvider, apiHelperProvider);
        // The remote config is held in a local so the same memoized instance goes both into the
        // field and into the Retrofit provider.
        Provider<RemoteConfig> memoize = ProviderUtil.memoize(new RemoteConfigProvider(providerModule, this.apiClientProvider));
        this.moshiProvider = memoize;
        this.retrofitProvider = ProviderUtil.memoize(new RetrofitClientProvider(providerModule, this.contextProvider, this.apiHelperBuilder, this.apiClientProvider, memoize));
        this.cacheProvider = ProviderUtil.memoize(new CacheBuilderProvider(providerModule, this.retrofitProvider));
        this.databaseHelper = new DatabaseHelperProvider(appComponent3);
        this.databaseProvider = ProviderUtil.memoize(new ItemDataProvider(providerModule, this.contextProvider, this.databaseHelper));
        // The argument 2 chooses a variant of ServiceProvider; it is passed on as it stands.
        this.sessionHelper = new ServiceProvider(this.databaseProvider, 2);
        Provider<GraphqlService> memoize2 = ProviderUtil.memoize(new CatalogProvider(providerModule, this.retrofitProvider));
        this.serviceProvider = memoize2;
        // The task and the catalog provider below are built once here and shared by the single
        // repository they feed.
        ProviderFactoryTask providerFactoryTask = new ProviderFactoryTask(memoize2);
        CatalogProvider catalogProvider = new CatalogProvider(this.databaseHelper);
        // Built once at construction, so the experiment flags always read this same repository
        // instance.
        StoreCatalogRepository storeCatalogRepository = new StoreCatalogRepository(this.sessionHelper, providerFactoryTask, catalogProvider, this.apiClientProvider);
        this.userProvider = ProviderUtil.memoize(new CartServiceProvider(providerModule, storeCatalogRepository));
        // The wishlist provider is used only by the search provider factory and is not kept as a
        // field.
        Provider wishlistProvider = ProviderUtil.memoize(new WishlistProvider(providerModule, this.contextProvider, this.serviceProvider));
        this.repositoryProvider = ProviderUtil.memoize(new DeepLinkProviderFactory(providerModule, wishlistProvider));
        this.configProvider = ProviderUtil.memoize(new ApiServiceProvider(providerModule, this.apiHelperBuilder, this.apiClientProvider));
        this.httpClientProvider = ProviderUtil.memoize(new HttpClientProvider(providerModule, this.contextProvider));
    }

    @Override
    public final BrandRepository getBrandRepository() {
        // Every call builds new catalog and ribbon repositories; no instance is cached.
        return new BrandRepositoryImpl(catalogRepositoryImpl(), new BrandRemoteSource(this.serviceProvider.get(), preferencesReader()), ribbonRepositoryImpl());
    }

    public final CategoryRepositoryImpl categoryRepositoryImpl() {
        return new CategoryRepositoryImpl(new CategoryRemoteSource(this.serviceProvider.get()), new CategoryLocalSource(this.databaseProvider.get()));
    }

    @Override
    public final SearchInteractor getSearchInteractor() {
        return new SearchInteractor(new SearchIndexSource(this.repositoryProvider.get(), preferencesReader()), new SearchRemoteSource(this.serviceProvider.get()), this.userProvider.get());
    }

    @Override
    public final FeatureToggles getFeatureToggles() {
        return new FeatureToggles(this.moshiProvider.get());
    }

    @Override
    public final OrderRepository getOrderRepository() {
        // Builds a new order remote source and account repository each time this is called.
        return new OrderRepositoryImpl(orderRemoteSource(), new AccountLocalSource(this.databaseProvider.get()), accountRepositoryImpl());
    }

    @Override
    public final WishlistRepository getWishlistRepository() {
        return wishlistRepositoryImpl();
    }

    @Override
    public final CartRepository getCartRepository() {
        return cartRepositoryImpl();
    }

    @Override
    public final CategoryRepository getCategoryRepository() {
        return categoryRepositoryImpl();
    }

    @Override
    public final NotificationRepository getNotificationRepository() {
        return new NotificationRepositoryImpl(new NotificationRemoteSource(this.serviceProvider.get(), preferencesReader()));
    }

    public final ShippingRepositoryImpl shippingRepositoryImpl() {
        return new ShippingRepositoryImpl(new ShippingRemoteSource(this.serviceProvider.get()), new ShippingDao(this.databaseProvider.get()), new AddressRemoteSource(this.serviceProvider.get()));
    }

    @Override
    public final BannerProvider getBannerProvider() {
        return new BannerProvider(new BannerConfigSource(this.moshiProvider.get()));
    }

    /**
     * Each cart repository gets its own new shipping and category repositories.
     */
    public final CartRepositoryImpl cartRepositoryImpl() {
        return new CartRepositoryImpl(new CartRemoteSource(this.serviceProvider.get()), new CartLocalSource(this.databaseProvider.get()), shippingRepositoryImpl(), categoryRepositoryImpl());
    }

    public final RibbonRepositoryImpl ribbonRepositoryImpl() {
        GraphqlService graphqlService = this.serviceProvider.get();
        // Wraps the shared GraphQL service in a new ribbon source; only the ribbons cache is
        // shared across calls.
        androidx.fragment.app.a0_2 ribbonSource = new androidx.fragment.app.a0_2(graphqlService);
        RibbonsCache ribbonsCache = this.appComponent.ribbonsCacheProvider.get();
        // Throws when the app component yields no ribbons cache.
        Checks.checkNotNull(ribbonsCache);
        return new RibbonRepositoryImpl(ribbonSource, ribbonsCache);
    }

    /**
     * Every call returns a new reader over the shared preferences; it throws if preferences are
     * null.
     */
    public final PreferencesReader preferencesReader() {
        AppPreferences appPreferences = this.appComponent.getDatabase();
        Checks.checkNotNull(appPreferences);
        return new PreferencesReader(appPreferences);
    }

    @Override
    public final ItemsInteractor getItemsInteractor() {
        ItemsRepository itemsRepository = this.appComponent.getCart();
        Checks.checkNotNull(itemsRepository);
        return new ItemsInteractor(itemsRepository);
    }

    @Override
    public final SavedItemsRepository getSavedItemsRepository() {
        SearchService searchService = this.repositoryProvider.get();
        SavedItemsSearch savedItemsSearch = new SavedItemsSearch(searchService);
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        SavedItemsLocalSource localSource = new SavedItemsLocalSource(database, appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new SavedItemsRepositoryImpl(savedItemsSearch, localSource, languageManager);
    }

    @Override
    public final FilterProvider getFilterProvider() {
        return new FilterProvider(new FilterRemoteSource(this.serviceProvider.get(), preferencesReader()));
    }

    @Override
    public final GenderRepository getGenderRepository() {
        return new GenderRepositoryImpl(new GenderRemoteSource(this.serviceProvider.get()));
    }

    @Override
    public final ShippingRepository getShippingRepository() {
        return shippingRepositoryImpl();
    }

    public final AppDataRepositoryImpl appDataRepositoryImpl() {
        // The most costly factory: it builds account, catalog, wishlist, cart and ribbon
        // repositories anew each time.
        return new AppDataRepositoryImpl(accountRepositoryImpl(), catalogRepositoryImpl(), wishlistRepositoryImpl(), cartRepositoryImpl(), ribbonRepositoryImpl(), this.cacheProvider.get(), new androidx.fragment.app.b0_2(), this.moshiProvider.get());
    }

    @Override
    public final PaymentRepository getPaymentRepository() {
        // The order source, payment source and HTTP holder are all new per call; only the
        // underlying clients are shared.
        OrderRemoteSource orderRemoteSource = orderRemoteSource();
        GraphqlService graphqlService = this.serviceProvider.get();
        PaymentRemoteSource paymentRemoteSource = new PaymentRemoteSource(graphqlService);
        HttpClient client = this.httpClientProvider.get();
        ServiceHolder serviceHolder = new ServiceHolder(client);
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        return new PaymentRepositoryImpl(orderRemoteSource, paymentRemoteSource, serviceHolder, languageManager);
    }

    public final AccountRepositoryImpl accountRepositoryImpl() {
        DrateroDatabase database = this.databaseProvider.get();
        AccountLocalSource accountLocalSource = new AccountLocalSource(database);
        GraphqlService graphqlService = this.serviceProvider.get();
        AccountRemoteSource accountRemoteSource = new AccountRemoteSource(graphqlService);
        PreferencesReader preferencesReader = preferencesReader();
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        return new AccountRepositoryImpl(accountLocalSource, accountRemoteSource, preferencesReader, languageManager);
    }

    @Override
    public final ExperimentFlags getExperimentFlags() {
        return this.userProvider.get();
    }

    @Override
    public final CacheManager getCacheManager() {
        return this.cacheProvider.get();
    }

    /**
     * Does not cache: each call gives a new AccountRepositoryImpl.
     */
    @Override
    public final AccountRepository getAccountRepository() {
        return accountRepositoryImpl();
    }

    @Override
    public final m5_2 getAddressWrapper() {
        return new m5_2(new AddressRemoteSource(this.serviceProvider.get()));
    }

    @Override
    public final ComponentHolder getComponentHolder() {
        // The argument 9 chooses a variant of ComponentHolder; it is passed on as it stands.
        return new ComponentHolder(new IdentitySource(this.serviceProvider.get()), 9);
    }

    @Override
    public final CatalogRepository getCatalogRepository() {
        return catalogRepositoryImpl();
    }

    @Override
    public final AppDataRepository getAppDataRepository() {
        return appDataRepositoryImpl();
    }

    /**
     * The catalog remote source and the search source each get their own preferences reader.
     */
    public final CatalogRepositoryImpl catalogRepositoryImpl() {
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        s5_2 localSource = new s5_2(database, appPreferences);
        GraphqlService graphqlService = this.serviceProvider.get();
        PreferencesReader preferencesReader = preferencesReader();
        CatalogRemoteSource remoteSource = new CatalogRemoteSource(graphqlService, preferencesReader);
        SearchService searchService = this.repositoryProvider.get();
        PreferencesReader searchPreferencesReader = preferencesReader();
        CatalogSearchSource searchSource = new CatalogSearchSource(searchService, searchPreferencesReader);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new CatalogRepositoryImpl(localSource, searchSource, remoteSource, languageManager);
    }

    @Override
    public final DataStore getDataStore() {
        return new DataStore(this.moshiProvider.get());
    }

    @Override
    public final ProductDetailsRepository getProductDetailsRepository() {
        GraphqlService graphqlService = this.serviceProvider.get();
        PreferencesReader preferencesReader = preferencesReader();
        CatalogRemoteSource remoteSource = new CatalogRemoteSource(graphqlService, preferencesReader);
        SearchService searchService = this.repositoryProvider.get();
        PreferencesReader searchPreferencesReader = preferencesReader();
        CatalogSearchSource searchSource = new CatalogSearchSource(searchService, searchPreferencesReader);
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        s5_2 localSource = new s5_2(database, appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        // Built from the same parts as the catalog repository, though the parts are created in a
        // different order.
        return new ProductDetailsRepositoryImpl(localSource, searchSource, remoteSource, languageManager);
    }

    @Override
    public final RemoteConfig getRemoteConfig() {
        return this.moshiProvider.get();
    }

    @Override
    public final SettingsStore getSettingsStore() {
        return new SettingsStore(new SettingsRemoteSource(this.serviceProvider.get(), preferencesReader()));
    }

    @Override
    public final ProductListRepository getProductListRepository() {
        GraphqlService graphqlService = this.serviceProvider.get();
        PreferencesReader preferencesReader = preferencesReader();
        ProductListRemoteSource remoteSource = new ProductListRemoteSource(graphqlService, preferencesReader);
        SearchService searchService = this.repositoryProvider.get();
        PreferencesReader searchPreferencesReader = preferencesReader();
        ProductListSearchSource searchSource = new ProductListSearchSource(searchService, searchPreferencesReader);
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        ExperimentFlags experimentFlags = this.userProvider.get();
        return new ProductListRepository(remoteSource, searchSource, languageManager, experimentFlags);
    }

    @Override
    public final OfferProvider getOfferProvider() {
        // The DataStore here wraps the GraphQL service, whereas getDataStore wraps the remote
        // config.
        return new OfferProvider(new DataStore(this.serviceProvider.get()));
    }

    @Override
    public final UserRepository getUserRepository() {
        GraphqlService graphqlService = this.serviceProvider.get();
        UserRemoteSource userRemoteSource = new UserRemoteSource(graphqlService);
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        // This SettingsStore wraps the preferences directly, not a remote source as in
        // getSettingsStore.
        SettingsStore settingsStore = new SettingsStore(appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new UserRepositoryImpl(userRemoteSource, settingsStore, languageManager);
    }

    @Override
    public final ServiceHolder getServiceHolder() {
        LanguageManager languageManager = this.appComponent.getApiClient();
        Checks.checkNotNull(languageManager);
        ApiService apiService = this.configProvider.get();
        ApiRequestFactory apiRequestFactory = new ApiRequestFactory(languageManager, apiService);
        // The argument 4 chooses a variant of ServiceHolder; it is passed on as it stands.
        return new ServiceHolder(apiRequestFactory, 4);
    }

    @Override
    public final RibbonRepository getRibbonRepository() {
        return ribbonRepositoryImpl();
    }

    public final OrderRemoteSource orderRemoteSource() {
        AppComponent3 component = this.appComponent;
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        ApiService apiService = this.configProvider.get();
        GraphqlService graphqlService = this.serviceProvider.get();
        PreferencesReader preferencesReader = preferencesReader();
        // Resources are checked for null like the other inputs before the source is built.
        Resources resources = component.getResources();
        Checks.checkNotNull(resources);
        return new OrderRemoteSource(languageManager, apiService, graphqlService, preferencesReader, resources);
    }

    public final WishlistRepositoryImpl wishlistRepositoryImpl() {
        GraphqlService graphqlService = this.serviceProvider.get();
        WishlistApi wishlistApi = new WishlistApi(graphqlService);
        SearchService searchService = this.repositoryProvider.get();
        WishlistSearchSource wishlistSearchSource = new WishlistSearchSource(searchService);
        DrateroDatabase database = this.databaseProvider.get();
        AppComponent3 component = this.appComponent;
        AppPreferences appPreferences = component.getDatabase();
        Checks.checkNotNull(appPreferences);
        SavedItemsLocalSource localSource = new SavedItemsLocalSource(database, appPreferences);
        LanguageManager languageManager = component.getApiClient();
        Checks.checkNotNull(languageManager);
        return new WishlistRepositoryImpl(wishlistApi, wishlistSearchSource, localSource, languageManager);
    }

    /**
     * Gives the context for the network providers and rejects null.
     */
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
     * Gives the app startup as the token provider for the HTTP builder and rejects null.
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
