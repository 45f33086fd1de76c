package app.catalog.di;

import android.content.Context;

import com.dratero.shop.catalog.presentation.category.CategoryPresenter;
import com.dratero.shop.catalog.presentation.filters.FilterByPresenter;
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;

import customer.CustomerApi;

import app.brandsearch.AppDatabase;

import app.di.AppComponent;
import app.di.CustomerApiProvider;
import app.di.StoreComponent;
import app.di.UserScope;

import images.ImageLoader;

import interests.InterestsService;

import modules.ParentComponent;

import navigation.Navigator;

import network.NetworkMonitor;

import orders.OrdersService;

import products.CatalogRepository;
import app.brands3.CategoryService;
import app.brands3.ProductCatalogFilterInteractor;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.CategoryRepository;
import app.repository.GenderRepository;
import repository.TextSearchViewState;

import session.SessionStore;

import wishlist.WishlistService;

/**
 * As with the brand factory, the filter, filters and category presenters from one instance share a
 * single cached filter interactor.
 */
public final class CategoryPresenterFactory implements CategoryComponent {
    public final nl.c_2<ProductCatalogFilterInteractor> repositoryProvider;
    public final CatalogComponent component;

    public CategoryPresenterFactory(final CatalogComponent component, final ParentComponent parentComponent) {
        this.component = component;
        // The cached provider keeps one interactor per factory, so filter choices carry across the
        // presenters built here.
        repositoryProvider = nl.a_2.b(new ProductCatalogInteractorProvider(
                parentComponent, component.analyticsProvider, component.productDataSource,
                component.deliveryProvider, component.sessionProvider, component.themeProvider,
                component.loggerProvider));
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        // The parent component must implement CustomerApiProvider; otherwise the cast fails at
        // runtime.
        final CustomerApi customerApi = ((CustomerApiProvider) component.parentComponent).getCustomerApi();
        // Values checked with i6.e_2.c are verified one by one; gender repository, text search
        // state and others go unchecked.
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
    public final CategoryPresenter getCategoryPresenter() {
        final Context context = component.appComponent.getContext();
        i6.e_2.c(context);
        final AppComponent appComponent = component.appComponent;
        final AnalyticsManager analytics = appComponent.getAnalytics();
        i6.e_2.c(analytics);
        UserScope parentComponent = component.parentComponent;
        final CustomerApi customerApi = ((CustomerApiProvider) parentComponent).getCustomerApi();
        i6.e_2.c(customerApi);
        final GenderRepository genderRepository = appComponent.getGenderRepository();
        final TextSearchViewState textSearchViewState = appComponent.getTextSearchViewState();
        // The customer API is fetched and checked a second time for the category service; whether
        // it is the same instance as the presenter's depends on the provider.
        final CustomerApi serviceCustomerApi = ((CustomerApiProvider) parentComponent).getCustomerApi();
        i6.e_2.c(serviceCustomerApi);
        // A fresh category service is built per call, so it holds no state between category
        // presenters.
        final CategoryService categoryService = new CategoryService(
                genderRepository,
                textSearchViewState,
                serviceCustomerApi
        );
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AppDatabase database = appComponent.getDatabase();
        final Navigator navigation = appComponent.getNavigation();
        // The catalog repository lifetime is set by its own provider, not by this factory.
        final CatalogRepository catalogRepository = component.catalogRepository.get();
        final OrdersService orders = appComponent.getOrders();
        final InterestsService interests = appComponent.getInterests();
        final ImageLoader images = appComponent.getImages();
        final PaymentsService payments = appComponent.getPayments();
        final WishlistService wishlist = appComponent.getWishlist();
        final SessionStore sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        i6.e_2.c(sessionStore);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        i6.e_2.c(schedulers);
        return new CategoryPresenter(
                context,
                analytics,
                customerApi,
                categoryService,
                interactor,
                database,
                navigation,
                catalogRepository,
                orders,
                interests,
                images,
                payments,
                wishlist,
                sessionStore,
                schedulers,
                component.provideCommonDeps()
        );
    }
}
