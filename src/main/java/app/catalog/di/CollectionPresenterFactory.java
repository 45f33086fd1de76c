package app.catalog.di;

import android.content.Context;

import app.ui.callbacks.HomePageCallbacks;

import collections.CollectionRepository;

import com.dratero.shop.catalog.presentation.collection.CollectionPresenter;
import com.dratero.shop.catalog.presentation.filters.FilterByPresenter;
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;

import customer.CustomerApi;

import app.brandsearch.AppDatabase;

import app.di.AppComponent;
import app.di.CustomerApiProvider;
import app.di.StoreComponent;

import images.ImageLoader;

import interests.InterestsService;

import modules.ParentComponent;

import navigation.Navigator;

import network.NetworkMonitor;

import orders.OrdersService;

import products.CatalogRepository;
import app.brands3.ProductCatalogFilterInteractor;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.CategoryRepository;

import session.SessionStore;

import wishlist.WishlistService;

/**
 * Filter presenters and the collection presenter from one instance share the cached filter
 * interactor; each call makes a new presenter.
 */
public final class CollectionPresenterFactory implements CollectionComponent {
    public final nl.c_2<ProductCatalogFilterInteractor> repositoryProvider;
    public final CatalogComponent component;

    public CollectionPresenterFactory(final CatalogComponent component, final ParentComponent parentComponent) {
        this.component = component;
        // Caching through nl.a_2.b gives one interactor per factory instance, shared by every
        // presenter built here.
        repositoryProvider = nl.a_2.b(new ProductCatalogInteractorProvider(
                parentComponent, component.analyticsProvider, component.productDataSource,
                component.deliveryProvider, component.sessionProvider, component.themeProvider,
                component.loggerProvider));
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        // The parent component must implement CustomerApiProvider, otherwise this cast fails.
        final CustomerApi customerApi = ((CustomerApiProvider) component.parentComponent).getCustomerApi();
        // Only values followed by i6.e_2.c are checked; the category repository and network
        // monitor are passed as returned.
        i6.e_2.c(customerApi);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AppComponent appComponent = component.appComponent;
        final CategoryRepository categoryRepository = appComponent.getCategoryRepository();
        // The account component must implement StoreComponent for this cast to succeed.
        final SessionStore sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        i6.e_2.c(sessionStore);
        final NetworkMonitor network = appComponent.getNetwork();
        final AnalyticsManager analytics = appComponent.getAnalytics();
        i6.e_2.c(analytics);
        final RemoteConfigProvider remoteConfig = appComponent.getRemoteConfig();
        i6.e_2.c(remoteConfig);
        final LanguageManager languageManager = appComponent.getLanguageManager();
        i6.e_2.c(languageManager);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        i6.e_2.c(schedulers);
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
        final Context context = component.appComponent.getContext();
        i6.e_2.c(context);
        final CustomerApi customerApi = ((CustomerApiProvider) component.parentComponent).getCustomerApi();
        i6.e_2.c(customerApi);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final SessionStore sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        i6.e_2.c(sessionStore);
        final AppComponent appComponent = component.appComponent;
        final NetworkMonitor network = appComponent.getNetwork();
        final RemoteConfigProvider remoteConfig = appComponent.getRemoteConfig();
        i6.e_2.c(remoteConfig);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        i6.e_2.c(schedulers);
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

    @Override
    public final CollectionPresenter getCollectionPresenter() {
        final AnalyticsManager analytics = component.appComponent.getAnalytics();
        i6.e_2.c(analytics);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final CustomerApi customerApi = ((CustomerApiProvider) component.parentComponent).getCustomerApi();
        i6.e_2.c(customerApi);
        // The catalog repository comes from a provider whose scope decides whether presenters
        // share it.
        final CatalogRepository catalogRepository = component.catalogRepository.get();
        final AppComponent appComponent = component.appComponent;
        // The collection repository is passed into the callbacks, not directly into the presenter.
        final CollectionRepository collectionRepository = appComponent.getCollectionRepository();
        // A new callbacks object is built per presenter with the fixed argument 3, so none of its
        // state is shared between collection screens.
        final HomePageCallbacks callbacks = new HomePageCallbacks(collectionRepository, 3);
        final OrdersService orders = appComponent.getOrders();
        final InterestsService interests = appComponent.getInterests();
        final ImageLoader images = appComponent.getImages();
        final PaymentsService payments = appComponent.getPayments();
        final Navigator navigation = appComponent.getNavigation();
        final WishlistService wishlist = appComponent.getWishlist();
        final AppDatabase database = appComponent.getDatabase();
        final SessionStore sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        i6.e_2.c(sessionStore);
        final Context context = appComponent.getContext();
        i6.e_2.c(context);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        i6.e_2.c(schedulers);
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
