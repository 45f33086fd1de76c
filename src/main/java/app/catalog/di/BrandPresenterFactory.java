/*
 * Assembles the three presenters of the brand screen: the filter-by list, the filters panel and
 * the brand page. Each collaborator is pulled from the shared CatalogComponent or from the app,
 * user and store components it holds, then handed to the presenter constructor. The constructor
 * builds one interactor provider that every getter draws from, so all presenters made by one
 * factory go through the same provider for catalog filter state. Each getter builds a new
 * presenter on every call, and nothing needs to be called in any order after construction.
 */
package app.catalog.di;

import android.content.Context;

import com.dratero.shop.catalog.presentation.brand.BrandPresenter;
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



import modules.ParentComponent;




import app.brands3.ProductCatalogFilterInteractor;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.CategoryRepository;



/**
 * Holds no presenter instances; every getter call resolves its dependencies again and returns a
 * fresh presenter.
 */
public final class BrandPresenterFactory implements BrandComponent {
    /**
     * Built once per factory in the constructor and read by all three getters, so what the memoize
     * wrapper keeps is shared across this factory's presenters.
     */
    public final Provider<ProductCatalogFilterInteractor> repositoryProvider;
    /**
     * Source of every other dependency. Its parentComponent must be a UserComponent and its
     * accountComponent a StoreComponent, or the casts in the getters throw ClassCastException.
     */
    public final CatalogComponent component;

    public BrandPresenterFactory(final CatalogComponent component, final ParentComponent parentComponent) {
        this.component = component;
        // Arguments are positional: first the parent component, then the analytics, product data
        // source, delivery, session, theme and logger providers taken from the catalog component.
        this.repositoryProvider = ProviderUtil.memoize(new ProductCatalogInteractorProvider(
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
        // Preconditions.checkNotNull makes a null account repository fail here with
        // NullPointerException instead of later inside the presenter.
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AppComponent appComponent = component.appComponent;
        // The category repository and the network navigator fetched below get no null check, so
        // whatever the app component returns reaches the presenter unchanged.
        final CategoryRepository categoryRepository = appComponent.getCategoryRepository();
        // The session store is reached through the account component cast to StoreComponent, not
        // through the app component.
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
        // provideCommonDeps() is called once per getter call, so each presenter receives the value
        // of its own call.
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
        // Unlike the filter-by presenter, the filters panel needs the Android Context and takes no
        // analytics, language manager or category repository.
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
        // The brand page takes the widest set of collaborators. Only analytics, the account
        // repository, the session store, the context and the schedulers are null-checked; the
        // app-level cart, favourites, image, router, deep-link, inbox and handler objects pass
        // through as returned.
        final AnalyticsManager analytics = component.appComponent.getAnalytics();
        Preconditions.checkNotNull(analytics);
        final ProductCatalogFilterInteractor interactor = repositoryProvider.get();
        final AccountRepository customerApi = ((UserComponent) component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(customerApi);
        // catalogRepository.get() runs on every call, so two brand presenters share a loader only
        // if that provider returns the same one.
        final BrandLoader catalogRepository = component.catalogRepository.get();
        final AppComponent appComponent = component.appComponent;
        final CartServiceImpl orders = appComponent.getOrders();
        final FavouritesServiceImpl interests = appComponent.getInterests();
        final ImageHandler images = appComponent.getImageLoader();
        final CatalogRouterImpl payments = appComponent.getPayments();
        final DeepLinkRouter navigation = appComponent.getNavigation();
        final InboxLayoutHolder wishlist = appComponent.getWishlist();
        final CompositeHandler database = appComponent.getDatabase();
        final RootRouter sessionStore = ((StoreComponent) component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(sessionStore);
        final Context context = appComponent.getContext();
        Preconditions.checkNotNull(context);
        final SchedulerProvider schedulers = appComponent.getSchedulers();
        Preconditions.checkNotNull(schedulers);
        // Argument order follows the BrandPresenter constructor, with wishlist first and the
        // interactor last, not the order in which the values were fetched above.
        return new BrandPresenter(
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
                interactor
        );
    }
}
