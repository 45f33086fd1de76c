/*
 * Builds the presenters of the category screen: the filter-by list, the filters panel and the
 * category page. Each draws on the CatalogComponent, its user-level and store-level parents and
 * the app component. One interactor provider, made in the constructor, feeds all three getters.
 * The category page also gets a CategoryService, newly built on every call from the text search
 * view state, the gender repository and the account repository. Every getter returns a new
 * presenter and uses checkNotNull on only some of the values it passes on.
 */
package app.catalog.di;

import android.content.Context;

import com.dratero.shop.catalog.presentation.category.CategoryPresenter;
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
import app.di.AppComponent;
import app.di.StoreComponent;
import app.di.UserScope;



import modules.ParentComponent;




import app.brands3.CategoryService;
import app.brands3.ProductCatalogFilterInteractor;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.CategoryRepository;
import app.repository.CategorySource;
import app.repository.GenderRepository;



/**
 * Keeps no presenters; the fields below are the only state, and both are fixed at construction.
 */
public final class CategoryPresenterFactory implements CategoryComponent {
    /**
     * Shared by every getter in this factory, so all presenters it creates read the catalog filter
     * interactor through this one memoized provider.
     */
    public final Provider<ProductCatalogFilterInteractor> repositoryProvider;
    /**
     * Its parentComponent is cast to UserComponent and its accountComponent to StoreComponent in
     * every getter; any other implementation fails with ClassCastException on the first getter
     * call.
     */
    public final CatalogComponent component;

    public CategoryPresenterFactory(final CatalogComponent component, final ParentComponent parentComponent) {
        this.component = component;
        // The parent component comes first, followed by six providers from the catalog component
        // in the order the ProductCatalogInteractorProvider constructor takes them.
        repositoryProvider = ProviderUtil.memoize(new ProductCatalogInteractorProvider(
                parentComponent, component.analyticsProvider, component.productDataSource,
                component.deliveryProvider, component.sessionProvider, component.themeProvider,
                component.loggerProvider));
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        // A null account repository throws NullPointerException at the check below, before any
        // presenter is built.
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AppComponent appComponent = component.appComponent;
        // Passed on without a null check, as is the network navigator.
        final CategoryRepository categoryRepository = appComponent.getCategoryRepository();
        // The session store comes from the store-level component rather than from the app
        // component.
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
        // provideCommonDeps() is evaluated here, once for this presenter.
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
        // The filters panel needs the Context, and a null one stops construction at the check
        // below.
        final Context context = component.appComponent.getContext();
        Preconditions.checkNotNull(context);
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        // Same provider as the other getters, so the filters panel and the filter-by list reach
        // the interactor through one source.
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final RootRouter sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(sessionStore);
        final AppComponent appComponent = component.appComponent;
        final MainNavigator network = appComponent.getNetwork();
        final RemoteConfigProvider remoteConfig = appComponent.getRemoteConfig();
        Preconditions.checkNotNull(remoteConfig);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        Preconditions.checkNotNull(schedulers);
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
        // The Context is read and checked before anything else, so a missing Context fails this
        // getter before the other lookups run.
        final Context context = component.appComponent.getContext();
        Preconditions.checkNotNull(context);
        final AppComponent appComponent = component.appComponent;
        final AnalyticsManager analytics = appComponent.getAnalytics();
        Preconditions.checkNotNull(analytics);
        // Kept in a local because it is cast to UserComponent twice below: once for the presenter
        // and once for the CategoryService.
        UserScope parentComponent = component.parentComponent;
        // This repository goes to the CategoryPresenter itself; a second lookup below supplies the
        // one given to CategoryService.
        final AccountRepository customerApi = ((UserComponent) parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        // The gender repository and the text search view state are fetched without null checks and
        // go only into the CategoryService.
        final GenderRepository genderRepository = appComponent.getGenderRepository();
        final CategorySource textSearchViewState = appComponent.getTextSearchViewState();
        final AccountRepository serviceCustomerApi = ((UserComponent) parentComponent).getAccountRepository();
        Preconditions.checkNotNull(serviceCustomerApi);
        // A new CategoryService is built on every call, so each CategoryPresenter owns its own
        // service, which none of the other presenters see.
        final CategoryService categoryService = new CategoryService(
                textSearchViewState,
                genderRepository,
                serviceCustomerApi
        );
        // The interactor is taken only after the service is built; both the interactor and the
        // service go to the presenter as its last two arguments.
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final CompositeHandler database = appComponent.getDatabase();
        final DeepLinkRouter navigation = appComponent.getNavigation();
        // Fetched from the catalog component's provider on every call rather than once per
        // factory.
        final BrandLoader catalogRepository = component.catalogRepository.get();
        final CartServiceImpl orders = appComponent.getOrders();
        final FavouritesServiceImpl interests = appComponent.getInterests();
        final ImageHandler images = appComponent.getImageLoader();
        final CatalogRouterImpl payments = appComponent.getPayments();
        final InboxLayoutHolder wishlist = appComponent.getWishlist();
        // The session store and schedulers are checked last; any earlier null check that fails
        // stops the method before these lookups.
        final RootRouter sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(sessionStore);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        Preconditions.checkNotNull(schedulers);
        // Argument order follows the CategoryPresenter constructor: wishlist first, then the
        // values shared with the brand page, with categoryService appended at the end.
        return new CategoryPresenter(
                wishlist,
                context,
                component.provideCommonDeps(),
                analytics,
                database,
                images,
                orders,
                navigation,
                interests,
                payments,
                sessionStore,
                customerApi,
                schedulers,
                catalogRepository,
                interactor,
                categoryService
        );
    }
}
