/*
 * Builds the catalog feature's object graph on top of an app-wide component, a component registry
 * and a user scope, then hands out presenters, fragment view-model factories and child presenter
 * factories. The constructor wires small Provider classes into two presenter factories that are
 * kept as instance factories. Each of those providers reads one dependency from its parent
 * component only when get() is called. Presenter getters assemble their arguments directly from
 * the parent components on each call, with provideCommonDeps and provideSizeChartDeps supplying
 * shared pieces. Child factories receive this component and read its public provider fields, so
 * those fields are state shared across the catalog files.
 */
package app.catalog.di;

import android.content.Context;
import android.content.res.Resources;

import app.di.AppComponent;
import app.di.ComponentRegistry;
import app.di.StoreComponent;
import app.di.UserComponent;
import app.di.UserScope;
import app.auth.AuthCoordinator;
import brand.AboutBrandFragment;
import brand.BrandPresenterDependencies;
import brand.BrandPresenterFactory;
import brand.BrandViewModel;
import brand.BrandViewModelProviderFactory;
import app.brands3.SwitchingFactory;
import app.brands3.BrandLoader;
import app.brands3.ContextFactory;
import app.brands3.ProductDependencies;
import app.brands3.StateFactory;
import cart.feature.CartServiceImpl;
import app.shop.BrandCategoryRepository;
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsPresenter;
import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment;
import com.dratero.shop.catalog.presentation.product.PhotoGalleryPresenter;
import com.dratero.shop.catalog.presentation.product.SizeChartPresenter;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;
import app.error.ErrorStateUpdater;
import app.di.providers.DependencyProvider;
import app.di.providers.ErrorMessageMapper;
import app.favourites.FavouritesServiceImpl;
import modules.ParentComponent;
import app.product.AppDependencies;
import app.product.PresenterFactory;
import app.product.ProductFragment;
import app.product.ProductViewModel;
import app.product.ProductViewModelProvider;
import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.IntTransform;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;
import app.remoteconfig.ExperimentFlags;
import app.repository.AccountRepository;
import app.repository.CatalogConfig;
import app.navigation4.RootRouter;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import inject.Provider;
import inject.ProviderUtil;

// Wires the catalog presenters and injects the catalog fragments.
public final class CatalogComponent implements CatalogComponent2 {

    /**
     * Points at this instance; child factories are given this reference so they can read the
     * provider fields and parent components below.
     */
    public final CatalogComponent component = this;
    public final AppComponent appComponent;
    /**
     * User-scoped parent; every use casts it to UserComponent, so passing another UserScope
     * implementation fails with ClassCastException at the first lookup, not at construction.
     */
    public final UserScope parentComponent;
    /**
     * Every lookup through this registry casts it to StoreComponent to reach the session store
     * RootRouter, with the same late ClassCastException if it is some other registry.
     */
    public final ComponentRegistry accountComponent;
    public final SessionProvider sessionProvider;
    public final PreferencesProvider preferencesProvider;
    /**
     * Read by getPopularBrandsPresenter, getSizeChartPresenter and
     * CatalogPresenterFactory.getSearchCatalogPresenter, so all three take their BrandLoader
     * through this one wrapped provider instead of calling appComponent.getBrandLoader themselves.
     */
    public final Provider<BrandLoader> catalogRepository;
    public final AnalyticsProvider analyticsProvider;
    public final ThemeProvider themeProvider;
    /**
     * Holds the BrandPresenterFactory built in the constructor; inject(AboutBrandFragment) casts
     * its value to BrandViewModel.BrandViewModelFactory.
     */
    public final Factory searchFragmentProvider;
    /**
     * The ContextFactory built in the constructor, kept so CatalogPresenterFactory can hand it to
     * its catalog interactor provider.
     */
    public final ContextFactory productDataSource;
    /**
     * Holds the PresenterFactory built in the constructor; inject(ProductFragment) casts its value
     * to ProductViewModel.ProductViewModelFactory.
     */
    public final Factory filtersProvider;
    /**
     * Kept, like the logger, session and theme providers, because CatalogPresenterFactory passes
     * them to its interactor provider.
     */
    public final EventBusProvider deliveryProvider;
    public final LoggerProvider loggerProvider;

    /**
     * Creating the providers calls nothing on the parent components, since each only stores its
     * parent; lookups, with their null checks and casts, happen later when get() runs. Providers
     * are built before the factories that take them, and several (analytics, profile, currency,
     * theme, context, resources, clock) feed more than one factory.
     */
    public CatalogComponent(AppComponent appComponent, ComponentRegistry componentRegistry, UserScope userScope) {
        this.appComponent = appComponent;
        this.parentComponent = userScope;
        this.accountComponent = componentRegistry;
        CatalogRepoProvider catalogRepoProvider = new CatalogRepoProvider(appComponent);
        this.sessionProvider = new SessionProvider(appComponent);
        this.preferencesProvider = new PreferencesProvider(appComponent);
        // The same wrapped provider instance is reused by every catalogRepository.get() in this
        // component and in CatalogPresenterFactory.
        this.catalogRepository = ProviderUtil.memoize(new SwitchingFactory(catalogRepoProvider, this.sessionProvider, this.preferencesProvider, 0));
        this.analyticsProvider = new AnalyticsProvider(appComponent);
        ProfileProvider profileProvider = new ProfileProvider(componentRegistry);
        CurrencyProvider currencyProvider = new CurrencyProvider(appComponent);
        ImageLoaderProvider imageLoaderProvider = new ImageLoaderProvider(appComponent);
        ConfigProvider configProvider = new ConfigProvider(appComponent);
        ResourcesProvider resourcesProvider = new ResourcesProvider(appComponent);
        this.themeProvider = new ThemeProvider(appComponent);
        // Its four inputs resolve to storage, preferences2, resources and the language manager,
        // the same lookups provideCommonDeps makes directly; it is shared by both presenter
        // factories.
        DependencyProvider dependencyProvider = new DependencyProvider(imageLoaderProvider, configProvider, resourcesProvider, this.themeProvider);
        ContextProvider contextProvider = new ContextProvider(appComponent);
        BrandPresenterDependencies brandPresenterDependencies = new BrandPresenterDependencies(this.catalogRepository, this.analyticsProvider, profileProvider, currencyProvider, dependencyProvider, contextProvider);
        BrandPresenterFactory brandPresenterFactory = new BrandPresenterFactory(brandPresenterDependencies);
        // InstanceFactory.create rejects a null instance and its get() returns this same object
        // every time, so all AboutBrandFragment injections share one BrandPresenterFactory.
        this.searchFragmentProvider = InstanceFactory.create(brandPresenterFactory);
        ExperimentsProvider experimentsProvider = new ExperimentsProvider(appComponent);
        ConsentProvider consentProvider = new ConsentProvider(appComponent);
        RegionProvider regionProvider = new RegionProvider(appComponent);
        ConnectivityProvider connectivityProvider = new ConnectivityProvider(appComponent);
        NavigatorProvider navigatorProvider = new NavigatorProvider(appComponent);
        ExecutorProvider executorProvider = new ExecutorProvider(appComponent);
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(appComponent);
        // StateFactory pairs device info with the preferences provider already given to the
        // brand-loader wrapper.
        StateFactory stateFactory = new StateFactory(deviceInfoProvider, this.preferencesProvider);
        StorageProvider storageProvider = new StorageProvider(appComponent);
        ClockProvider clockProvider = new ClockProvider(appComponent);
        AnalyticsEventsProvider analyticsEventsProvider = new AnalyticsEventsProvider(appComponent);
        TrackerProvider trackerProvider = new TrackerProvider(appComponent);
        // This one ContextFactory is both stored in productDataSource and passed into
        // AppDependencies, so product screens and the catalog interactor depend on the same
        // object.
        ContextFactory contextFactory = new ContextFactory(storageProvider, clockProvider, analyticsEventsProvider, trackerProvider, resourcesProvider);
        this.productDataSource = contextFactory;
        NetworkProvider networkProvider = new NetworkProvider(appComponent);
        SettingsProvider settingsProvider = new SettingsProvider(appComponent);
        FilterStateProvider filterStateProvider = new FilterStateProvider(userScope);
        DeepLinkProvider deepLinkProvider = new DeepLinkProvider(userScope);
        ImageCacheProvider imageCacheProvider = new ImageCacheProvider(appComponent);
        // AppDependencies takes nineteen providers by position, and several provider names differ
        // from what they return (ExperimentsProvider yields the screen factory, ConsentProvider
        // the orders service), so check each provider's get() before reordering.
        AppDependencies appDependencies = new AppDependencies(this.analyticsProvider, experimentsProvider, consentProvider, regionProvider, connectivityProvider, navigatorProvider, executorProvider, stateFactory, contextFactory, networkProvider, settingsProvider, clockProvider, this.themeProvider, deepLinkProvider, profileProvider, imageCacheProvider, currencyProvider, dependencyProvider, contextProvider);
        PresenterFactory presenterFactory = new PresenterFactory(appDependencies);
        // Same pattern as searchFragmentProvider: every get() returns this one PresenterFactory.
        this.filtersProvider = InstanceFactory.create(presenterFactory);
        this.deliveryProvider = new EventBusProvider(appComponent);
        this.loggerProvider = new LoggerProvider(appComponent);
    }

    @Override
    public final app.catalog.di.BrandPresenterFactory createCatalogScopeComponent(ParentComponent intParser) {
        return new app.catalog.di.BrandPresenterFactory(this.component, intParser);
    }

    @Override
    public final PopularBrandsPresenter getPopularBrandsPresenter() {
        BrandLoader repository = this.catalogRepository.get();
        FavouritesServiceImpl serviceImpl = this.appComponent.getInterests();
        SchedulerProvider schedulerProvider = this.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = provideCommonDeps();
        return new PopularBrandsPresenter(repository, serviceImpl, schedulerProvider, errorMessageMapper);
    }

    @Override
    public final CollectionPresenterFactory createListingScopeComponent(ParentComponent intParser) {
        return new CollectionPresenterFactory(this.component, intParser);
    }

    @Override
    public final void inject(ProductFragment productFragment) {
        productFragment.viewModelFactory = new ProductViewModelProvider((ProductViewModel.ProductViewModelFactory) this.filtersProvider.get());
    }

    @Override
    public final CategoryPresenterFactory createCategoryPresenterFactory(ParentComponent intParser) {
        return new CategoryPresenterFactory(this.component, intParser);
    }

    @Override
    public final void inject(AboutBrandFragment aboutBrandFragment) {
        aboutBrandFragment.viewModelFactory = new BrandViewModelProviderFactory((BrandViewModel.BrandViewModelFactory) this.searchFragmentProvider.get());
    }

    @Override
    public final SizeChartPresenter getSizeChartPresenter() {
        BrandLoader repository = this.catalogRepository.get();
        SchedulerProvider schedulerProvider = this.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = provideCommonDeps();
        return new SizeChartPresenter(repository, schedulerProvider, errorMessageMapper);
    }

    @Override
    public final void inject(PhotoGalleryFragment photoGalleryFragment) {
        RootRouter router = ((StoreComponent) this.accountComponent).getSessionStore();
        Preconditions.checkNotNull(router);
        photoGalleryFragment.router = router;
        photoGalleryFragment.featureMainAction = this.appComponent.getScreenFactory();
    }

    @Override
    public final PhotoGalleryPresenter getPhotoGalleryPresenter() {
        Context context = this.appComponent.getContext();
        Preconditions.checkNotNull(context);
        SchedulerProvider schedulerProvider = this.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = provideCommonDeps();
        return new PhotoGalleryPresenter(context, schedulerProvider, errorMessageMapper);
    }

    @Override
    public final CheckoutPresenter getCheckoutPresenter() {
        AnalyticsManager analyticsManager = this.appComponent.getAnalyticsManager();
        Preconditions.checkNotNull(analyticsManager);
        Context context = this.appComponent.getContext();
        Preconditions.checkNotNull(context);
        CartServiceImpl cartServiceImpl = this.appComponent.getOrders();
        ProductDependencies productDependencies = provideSizeChartDeps();
        CatalogRouterImpl catalogRouterImpl = this.appComponent.getPayments();
        FavouritesServiceImpl serviceImpl = this.appComponent.getInterests();
        GenderSelectionManager genderSelectionManager = ((UserComponent) this.parentComponent).getGenderSelectionManager();
        Preconditions.checkNotNull(genderSelectionManager);
        RootRouter router = ((StoreComponent) this.accountComponent).getSessionStore();
        Preconditions.checkNotNull(router);
        ExperimentFlags trackerRepository = this.appComponent.getTrackerRepository();
        Preconditions.checkNotNull(trackerRepository);
        SchedulerProvider schedulerProvider = this.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = provideCommonDeps();
        return new CheckoutPresenter(analyticsManager, context, cartServiceImpl, productDependencies, catalogRouterImpl, serviceImpl, genderSelectionManager, router, trackerRepository, schedulerProvider, errorMessageMapper);
    }

    @Override
    public final CatalogPresenterFactory createCatalogPresenterFactory(ParentComponent intParser) {
        return new CatalogPresenterFactory(this.component, intParser);
    }

    /**
     * Builds a new ErrorMessageMapper on every call, so each presenter gets its own; storage and
     * preferences2 are passed through even if null, while resources and the language manager must
     * be non-null.
     */
    public final ErrorMessageMapper provideCommonDeps() {
        AuthCoordinator repository = this.appComponent.getStorage();
        ErrorStateUpdater errorStateUpdater = this.appComponent.getPreferences2();
        Resources resources = this.appComponent.getResources();
        Preconditions.checkNotNull(resources);
        LanguageManager languageManager = this.appComponent.getLanguageManager();
        Preconditions.checkNotNull(languageManager);
        return new ErrorMessageMapper(repository, errorStateUpdater, resources, languageManager);
    }

    /**
     * Called by getCheckoutPresenter; builds fresh ProductDependencies from five appComponent
     * lookups, null-checking only the tracker repository and resources.
     */
    public final ProductDependencies provideSizeChartDeps() {
        CatalogConfig catalogConfig = this.appComponent.getCatalogConfig();
        AccountRepository accountRepository = this.appComponent.getAccountRepository();
        BrandCategoryRepository analyticsEvents = this.appComponent.getAppMeasurement();
        ExperimentFlags trackerRepository = this.appComponent.getTrackerRepository();
        Preconditions.checkNotNull(trackerRepository);
        Resources resources = this.appComponent.getResources();
        Preconditions.checkNotNull(resources);
        return new ProductDependencies(catalogConfig, accountRepository, analyticsEvents, trackerRepository, resources);
    }

    /**
     * Each provider class below stores one parent and performs one lookup on it per get(), with no
     * caching of its own. Those calling Preconditions.checkNotNull throw NullPointerException on a
     * null result; the rest return whatever the parent gives, null included. This one returns
     * getBrandLoader() for the SwitchingFactory.
     */
    public static final class CatalogRepoProvider implements Provider {
        public final AppComponent component;

        public CatalogRepoProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getBrandLoader();
        }
    }

    /**
     * Returns getSession(); passed to SwitchingFactory and kept for CatalogPresenterFactory's
     * interactor provider.
     */
    public static final class SessionProvider implements Provider {
        public final AppComponent component;

        public SessionProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getSession();
        }
    }

    /**
     * Returns getPreferences(), not getPreferences2(), which is ConfigProvider's lookup.
     */
    public static final class PreferencesProvider implements Provider {
        public final AppComponent component;

        public PreferencesProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getPreferences();
        }
    }

    /**
     * Null-checked; feeds both presenter factories and the catalog interactor provider.
     */
    public static final class AnalyticsProvider implements Provider {
        public final AppComponent component;

        public AnalyticsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            AnalyticsManager analyticsManager = this.component.getAnalyticsManager();
            Preconditions.checkNotNull(analyticsManager);
            return analyticsManager;
        }
    }

    /**
     * Reads a ComponentRegistry but returns the session store RootRouter after a StoreComponent
     * cast; a registry of another type throws ClassCastException on get().
     */
    public static final class ProfileProvider implements Provider {
        public final ComponentRegistry component;

        public ProfileProvider(ComponentRegistry componentRegistry) {
            this.component = componentRegistry;
        }

        @Override
        public final Object get() {
            RootRouter rootRouter = ((StoreComponent) this.component).getSessionStore();
            Preconditions.checkNotNull(rootRouter);
            return rootRouter;
        }
    }

    /**
     * Returns the non-null SchedulerProvider; both presenter factories receive it.
     */
    public static final class CurrencyProvider implements Provider {
        public final AppComponent component;

        public CurrencyProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            SchedulerProvider schedulerProvider = this.component.getSchedulerProvider();
            Preconditions.checkNotNull(schedulerProvider);
            return schedulerProvider;
        }
    }

    /**
     * Returns getStorage(), the AuthCoordinator that provideCommonDeps also reads, unchecked.
     */
    public static final class ImageLoaderProvider implements Provider {
        public final AppComponent component;

        public ImageLoaderProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getStorage();
        }
    }

    /**
     * Returns getPreferences2(), the ErrorStateUpdater lookup, unchecked.
     */
    public static final class ConfigProvider implements Provider {
        public final AppComponent component;

        public ConfigProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getPreferences2();
        }
    }

    /**
     * Non-null Resources, used by DependencyProvider and ContextFactory.
     */
    public static final class ResourcesProvider implements Provider {
        public final AppComponent component;

        public ResourcesProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            Resources resources = this.component.getResources();
            Preconditions.checkNotNull(resources);
            return resources;
        }
    }

    /**
     * Returns the non-null LanguageManager; kept as a field and also handed to
     * CatalogPresenterFactory's interactor provider.
     */
    public static final class ThemeProvider implements Provider {
        public final AppComponent component;

        public ThemeProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            LanguageManager languageManager = this.component.getLanguageManager();
            Preconditions.checkNotNull(languageManager);
            return languageManager;
        }
    }

    /**
     * Non-null Context, shared by both presenter factories.
     */
    public static final class ContextProvider implements Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            Context context = this.component.getContext();
            Preconditions.checkNotNull(context);
            return context;
        }
    }

    /**
     * Returns getScreenFactory(), the same lookup inject(PhotoGalleryFragment) assigns to
     * featureMainAction, unchecked.
     */
    public static final class ExperimentsProvider implements Provider {
        public final AppComponent component;

        public ExperimentsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getScreenFactory();
        }
    }

    /**
     * Returns getOrders(), the cart service, unchecked.
     */
    public static final class ConsentProvider implements Provider {
        public final AppComponent component;

        public ConsentProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getOrders();
        }
    }

    /**
     * Returns getInterests(), the favourites service, unchecked.
     */
    public static final class RegionProvider implements Provider {
        public final AppComponent component;

        public RegionProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getInterests();
        }
    }

    /**
     * Returns getAuth(), unchecked.
     */
    public static final class ConnectivityProvider implements Provider {
        public final AppComponent component;

        public ConnectivityProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getAuth();
        }
    }

    /**
     * Returns getPayments(), the CatalogRouterImpl that getCheckoutPresenter also reads,
     * unchecked.
     */
    public static final class NavigatorProvider implements Provider {
        public final AppComponent component;

        public NavigatorProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getPayments();
        }
    }

    /**
     * Returns getNavigation(), the DeepLinkRouter lookup, unchecked.
     */
    public static final class ExecutorProvider implements Provider {
        public final AppComponent component;

        public ExecutorProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getNavigation();
        }
    }

    /**
     * Returns getDeviceInfo() for StateFactory, unchecked.
     */
    public static final class DeviceInfoProvider implements Provider {
        public final AppComponent component;

        public DeviceInfoProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getDeviceInfo();
        }
    }

    /**
     * Returns getCatalogConfig(), the first argument ContextFactory receives, unchecked.
     */
    public static final class StorageProvider implements Provider {
        public final AppComponent component;

        public StorageProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getCatalogConfig();
        }
    }

    /**
     * Returns the app-level getAccountRepository(), not the user-scoped one; used by
     * ContextFactory and AppDependencies.
     */
    public static final class ClockProvider implements Provider {
        public final AppComponent component;

        public ClockProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getAccountRepository();
        }
    }

    /**
     * Returns getAppMeasurement(), the BrandCategoryRepository that provideSizeChartDeps also
     * reads.
     */
    public static final class AnalyticsEventsProvider implements Provider {
        public final AppComponent component;

        public AnalyticsEventsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getAppMeasurement();
        }
    }

    /**
     * Non-null ExperimentFlags from getTrackerRepository().
     */
    public static final class TrackerProvider implements Provider {
        public final AppComponent component;

        public TrackerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            ExperimentFlags trackerRepository = this.component.getTrackerRepository();
            Preconditions.checkNotNull(trackerRepository);
            return trackerRepository;
        }
    }

    /**
     * Returns getAccountApi(), unchecked.
     */
    public static final class NetworkProvider implements Provider {
        public final AppComponent component;

        public NetworkProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getAccountApi();
        }
    }

    /**
     * Non-null RemoteConfigProvider.
     */
    public static final class SettingsProvider implements Provider {
        public final AppComponent component;

        public SettingsProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            RemoteConfigProvider remoteConfigProvider = this.component.getRemoteConfig();
            Preconditions.checkNotNull(remoteConfigProvider);
            return remoteConfigProvider;
        }
    }

    /**
     * Reads the user-scoped app.account2 AccountRepository through a UserComponent cast, distinct
     * from the app-level repository ClockProvider returns; a null result throws.
     */
    public static final class FilterStateProvider implements Provider {
        public final UserScope component;

        public FilterStateProvider(UserScope userScope) {
            this.component = userScope;
        }

        @Override
        public final Object get() {
            app.account2.AccountRepository accountService = ((UserComponent) this.component).getAccountRepository();
            Preconditions.checkNotNull(accountService);
            return accountService;
        }
    }

    /**
     * Returns the non-null GenderSelectionManager from the user scope; ClassCastException if the
     * scope is not a UserComponent.
     */
    public static final class DeepLinkProvider implements Provider {
        public final UserScope component;

        public DeepLinkProvider(UserScope userScope) {
            this.component = userScope;
        }

        @Override
        public final Object get() {
            GenderSelectionManager genderSelectionManager = ((UserComponent) this.component).getGenderSelectionManager();
            Preconditions.checkNotNull(genderSelectionManager);
            return genderSelectionManager;
        }
    }

    /**
     * Non-null IntTransform from appComponent.
     */
    public static final class ImageCacheProvider implements Provider {
        public final AppComponent component;

        public ImageCacheProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            IntTransform intTransform = this.component.getIntTransform();
            Preconditions.checkNotNull(intTransform);
            return intTransform;
        }
    }

    /**
     * Returns getEventBus(), the CategoryRepository that FilterByPresenter also takes directly,
     * unchecked.
     */
    public static final class EventBusProvider implements Provider {
        public final AppComponent component;

        public EventBusProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getEventBus();
        }
    }

    /**
     * Returns getLogger(), unchecked; handed only to CatalogPresenterFactory's interactor
     * provider.
     */
    public static final class LoggerProvider implements Provider {
        public final AppComponent component;

        public LoggerProvider(AppComponent appComponent) {
            this.component = appComponent;
        }

        @Override
        public final Object get() {
            return this.component.getLogger();
        }
    }
}
