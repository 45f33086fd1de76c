/*
 * Creates the presenters of the collection screen: the filter-by list, the filters panel and the
 * collection page. Each gathers its dependencies from the CatalogComponent, the user and store
 * components it holds, and the app component. All getters share one interactor provider built in
 * the constructor. The collection page also gets a CollectionInteractor, freshly wrapped around
 * the app component's collection repository on every call. No presenter is cached; each getter
 * call returns a new one.
 */
package app.catalog.di;

import android.content.Context;



import com.dratero.shop.catalog.presentation.collection.CollectionPresenter;
import com.dratero.shop.catalog.presentation.filters.FilterByPresenter;
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;



import app.account2.AccountRepository;
import app.brands3.BrandLoader;
import app.brandsearch.CompositeHandler;
import app.deeplink4.DeepLinkRouter;
import app.di.UserComponent;
import app.favourites.FavouritesServiceImpl;
import app.flow.MainNavigator;
import app.inbox.InboxLayoutHolder;
import app.navigation4.RootRouter;
import app.rx.handlers.ImageHandler;
import cart.feature.CartServiceImpl;
import dagger.internal.Preconditions;
import inject.Provider;
import inject.ProviderUtil;
import app.api.ShopApi;
import app.di.AppComponent;
import app.ui.callbacks.CollectionInteractor;
import app.di.StoreComponent;



import modules.ParentComponent;




import app.brands3.ProductCatalogFilterInteractor;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.CategoryRepository;



/**
 * Implements CollectionComponent with plain constructor calls; no presenter outlives the getter
 * call that made it.
 */
public final class CollectionPresenterFactory implements CollectionComponent {
    /**
     * Created once per factory and read by every getter, so the three presenters use the same
     * memoized interactor provider.
     */
    public final Provider<ProductCatalogFilterInteractor> repositoryProvider;
    /**
     * Must expose a UserComponent as parentComponent and a StoreComponent as accountComponent,
     * because each getter casts both.
     */
    public final CatalogComponent component;

    public CollectionPresenterFactory(final CatalogComponent component, final ParentComponent parentComponent) {
        this.component = component;
        // The seven arguments are positional and must stay in this order: parent component,
        // analytics, product data source, delivery, session, theme, logger.
        repositoryProvider = ProviderUtil.memoize(new ProductCatalogInteractorProvider(
                parentComponent, component.analyticsProvider, component.productDataSource,
                component.deliveryProvider, component.sessionProvider, component.themeProvider,
                component.loggerProvider));
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        // checkNotNull turns a missing account repository into an immediate NullPointerException.
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AppComponent appComponent = component.appComponent;
        // The category repository and the navigator below are not checked, so a null from the app
        // component flows into the presenter.
        final CategoryRepository categoryRepository = appComponent.getCategoryRepository();
        final RootRouter sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(sessionStore);
        final MainNavigator network = appComponent.getNetwork();
        final AnalyticsManager analytics = appComponent.getAnalytics();
        Preconditions.checkNotNull(analytics);
        final RemoteConfigProvider remoteConfig = appComponent.getRemoteConfig();
        Preconditions.checkNotNull(remoteConfig);
        final LanguageManager languageManager = appComponent.getLanguageManager();
        Preconditions.checkNotNull(languageManager);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        Preconditions.checkNotNull(schedulers);
        // provideCommonDeps() is called once per getter invocation and passed as the final
        // argument.
        return new FilterByPresenter(
                customerApi,
                interactor,
                categoryRepository,
                sessionStore,
                network,
                analytics,
                remoteConfig,
                languageManager,
                schedulers,
                component.provideCommonDeps()
        );
    }

    @Override
    public final FiltersPresenter getFiltersPresenter() {
        // The filters panel starts with the Context, which is null-checked before any other
        // lookup.
        final Context context = component.appComponent.getContext();
        Preconditions.checkNotNull(context);
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final RootRouter sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(sessionStore);
        final AppComponent appComponent = component.appComponent;
        final MainNavigator network = appComponent.getNetwork();
        final RemoteConfigProvider remoteConfig = appComponent.getRemoteConfig();
        Preconditions.checkNotNull(remoteConfig);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        Preconditions.checkNotNull(schedulers);
        // Gets eight arguments, fewer than the filter-by presenter, and provideCommonDeps() is
        // called again for this instance.
        return new FiltersPresenter(
                context,
                customerApi,
                interactor,
                sessionStore,
                network,
                remoteConfig,
                schedulers,
                component.provideCommonDeps()
        );
    }

    /**
     * The collection page is the only presenter in this factory that gets a per-call
     * CollectionInteractor.
     */
    @Override
    public final CollectionPresenter getCollectionPresenter() {
        // Analytics is fetched and checked first, so a missing analytics manager fails before any
        // other lookup.
        final AnalyticsManager analytics = component.appComponent.getAnalytics();
        Preconditions.checkNotNull(analytics);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        // Resolved through the catalog component's provider on each call, so sharing between
        // presenters depends on what that provider returns.
        final BrandLoader catalogRepository = component.catalogRepository.get();
        final AppComponent appComponent = component.appComponent;
        // The ShopApi from the app component is the sole input to the CollectionInteractor built
        // on the next line.
        final ShopApi collectionRepository = appComponent.getCollectionRepository();
        // A new CollectionInteractor per call, so each CollectionPresenter has its own instance
        // over the same repository.
        final CollectionInteractor callbacks = new CollectionInteractor(collectionRepository);
        final CartServiceImpl orders = appComponent.getOrders();
        final FavouritesServiceImpl interests = appComponent.getInterests();
        final ImageHandler images = appComponent.getImageLoader();
        final CatalogRouterImpl payments = appComponent.getPayments();
        final DeepLinkRouter navigation = appComponent.getNavigation();
        final InboxLayoutHolder wishlist = appComponent.getWishlist();
        final CompositeHandler database = appComponent.getDatabase();
        // The session store, context and schedulers are checked with checkNotNull; the cart,
        // favourites, image, router, deep-link, inbox and handler objects above are not.
        final RootRouter sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(sessionStore);
        final Context context = appComponent.getContext();
        Preconditions.checkNotNull(context);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        Preconditions.checkNotNull(schedulers);
        // Argument order follows the CollectionPresenter constructor, which starts with analytics
        // and the interactor and ends with the schedulers and the common dependencies.
        return new CollectionPresenter(
                analytics,
                interactor,
                customerApi,
                catalogRepository,
                callbacks,
                orders,
                interests,
                images,
                payments,
                navigation,
                wishlist,
                database,
                sessionStore,
                context,
                schedulers,
                component.provideCommonDeps()
        );
    }
}
