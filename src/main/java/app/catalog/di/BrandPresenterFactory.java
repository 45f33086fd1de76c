package app.catalog.di;

import android.content.Context;

import com.dratero.shop.catalog.presentation.brand.BrandPresenter;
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
import products.SizeChartDependencies;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.CategoryRepository;

import session.SessionStore;

import wishlist.WishlistService;

/**
 * The three presenters share one filter interactor per factory instance, but each call builds a
 * new presenter.
 */
public final class BrandPresenterFactory implements BrandComponent {
    public final nl.c_2<ProductCatalogFilterInteractor> repositoryProvider;
    public final CatalogComponent component;

    public BrandPresenterFactory(final CatalogComponent component, final ParentComponent parentComponent) {
        this.component = component;
        // Wrapping with nl.a_2.b makes the interactor provider hand out one cached instance, so
        // filter state set in one presenter is seen by the others from this factory.
        this.repositoryProvider = nl.a_2.b(new ProductCatalogInteractorProvider(
                parentComponent,
                component.analyticsProvider,
                component.productDataSource,
                component.deliveryProvider,
                component.sessionProvider,
                component.themeProvider,
                component.loggerProvider));
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        // The parent component must implement CustomerApiProvider, otherwise this cast throws
        // ClassCastException.
        final CustomerApi customerApi = ((CustomerApiProvider) component.parentComponent).getCustomerApi();
        // Each i6.e_2.c call checks the dependency just fetched; values without this call, such as
        // the category repository and network, are passed unchecked.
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
    public final BrandPresenter getBrandPresenter() {
        final AnalyticsManager analytics = component.appComponent.getAnalytics();
        i6.e_2.c(analytics);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        // Size chart dependencies come from the catalog component, not the app component.
        final SizeChartDependencies sizeChartDeps = component.provideSizeChartDeps();
        final CustomerApi customerApi = ((CustomerApiProvider) component.parentComponent).getCustomerApi();
        i6.e_2.c(customerApi);
        // The catalog repository comes through a provider, so its lifetime is set by that
        // provider, not by this factory.
        final CatalogRepository catalogRepository = component.catalogRepository.get();
        final AppComponent appComponent = component.appComponent;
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
        return new BrandPresenter(
                analytics,
                interactor,
                sizeChartDeps,
                customerApi,
                catalogRepository,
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
