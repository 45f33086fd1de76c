/*
 * Builds the filter and search presenters for one catalog scope, combining a parent
 * CatalogComponent with a ParentComponent given per scope. The constructor wraps a catalog
 * interactor provider, made from that ParentComponent and six of the parent's provider fields, in
 * ProviderUtil.memoize. The three presenter getters all read the interactor through that one
 * wrapper. Every other argument is looked up fresh from the parent's app, user and account
 * components on each call, and each presenter gets its own ErrorMessageMapper from
 * provideCommonDeps.
 */
package app.catalog.di;

import android.content.Context;

import app.account2.AccountRepository;
import app.brands3.BrandLoader;
import app.brands3.ProductCatalogFilterInteractor;
import app.brandsearch.CompositeHandler;
import app.di.UserComponent;
import app.flow.MainNavigator;
import app.inbox.InboxLayoutHolder;
import app.repository.CategoryRepository;
import app.rx.handlers.ImageHandler;
import dagger.internal.Preconditions;
import inject.Provider;
import inject.ProviderUtil;
import app.di.StoreComponent;
import cart.feature.CartServiceImpl;
import com.dratero.shop.catalog.presentation.filters.FilterByPresenter;
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter;
import com.dratero.shop.catalog.presentation.search.SearchCatalogPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;
import app.deeplink4.DeepLinkRouter;
import app.di.providers.ErrorMessageMapper;
import app.favourites.FavouritesServiceImpl;
import modules.ParentComponent;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;
import app.navigation4.RootRouter;

public final class CatalogPresenterFactory implements CatalogPresenterFactory1 {
    public final CatalogComponent component;
    /**
     * Shared by getFilterByPresenter, getFiltersPresenter and getSearchCatalogPresenter, so
     * presenters from one factory instance go through the same interactor provider.
     */
    public final Provider<ProductCatalogFilterInteractor> catalogProvider;

    /**
     * Reads the parent's provider fields, which CatalogComponent's constructor sets as finals
     * before createCatalogPresenterFactory can be called.
     */
    public CatalogPresenterFactory(CatalogComponent catalogComponent, ParentComponent intParser) {
        this.component = catalogComponent;
        // Arguments go by position; per CatalogComponent, productDataSource is the ContextFactory
        // and themeProvider is the LanguageManager lookup.
        ProductCatalogInteractorProvider productCatalogProvider = new ProductCatalogInteractorProvider(
                intParser,
                catalogComponent.analyticsProvider,
                catalogComponent.productDataSource,
                catalogComponent.deliveryProvider,
                catalogComponent.sessionProvider,
                catalogComponent.themeProvider,
                catalogComponent.loggerProvider
        );
        this.catalogProvider = ProviderUtil.memoize(productCatalogProvider);
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        AccountRepository accountService = ((UserComponent) this.component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(accountService);
        ProductCatalogFilterInteractor interactor = this.catalogProvider.get();
        CategoryRepository eventBus = this.component.appComponent.getEventBus();
        RootRouter rootRouter = ((StoreComponent) this.component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(rootRouter);
        MainNavigator screenFactory = this.component.appComponent.getScreenFactory();
        AnalyticsManager analyticsManager = this.component.appComponent.getAnalyticsManager();
        Preconditions.checkNotNull(analyticsManager);
        RemoteConfigProvider remoteConfigProvider = this.component.appComponent.getRemoteConfig();
        Preconditions.checkNotNull(remoteConfigProvider);
        LanguageManager languageManager = this.component.appComponent.getLanguageManager();
        Preconditions.checkNotNull(languageManager);
        SchedulerProvider schedulerProvider = this.component.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = this.component.provideCommonDeps();
        return new FilterByPresenter(
                accountService,
                interactor,
                eventBus,
                rootRouter,
                screenFactory,
                analyticsManager,
                remoteConfigProvider,
                languageManager,
                schedulerProvider,
                errorMessageMapper);
    }

    @Override
    public final FiltersPresenter getFiltersPresenter() {
        Context context = this.component.appComponent.getContext();
        Preconditions.checkNotNull(context);
        AccountRepository accountService = ((UserComponent) this.component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(accountService);
        ProductCatalogFilterInteractor interactor = this.catalogProvider.get();
        RootRouter rootRouter = ((StoreComponent) this.component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(rootRouter);
        MainNavigator screenFactory = this.component.appComponent.getScreenFactory();
        RemoteConfigProvider remoteConfigProvider = this.component.appComponent.getRemoteConfig();
        Preconditions.checkNotNull(remoteConfigProvider);
        SchedulerProvider schedulerProvider = this.component.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = this.component.provideCommonDeps();
        return new FiltersPresenter(
                context,
                accountService,
                interactor,
                rootRouter,
                screenFactory,
                remoteConfigProvider,
                schedulerProvider,
                errorMessageMapper);
    }

    @Override
    public final SearchCatalogPresenter getSearchCatalogPresenter() {
        AnalyticsManager analyticsManager = this.component.appComponent.getAnalyticsManager();
        Preconditions.checkNotNull(analyticsManager);
        AccountRepository accountService = ((UserComponent) this.component.parentComponent).getAccountRepository();
        Preconditions.checkNotNull(accountService);
        ProductCatalogFilterInteractor interactor = this.catalogProvider.get();
        DeepLinkRouter deepLinkRouter = this.component.appComponent.getNavigation();
        // Taken from the parent's catalogRepository, the same provider the catalog component's own
        // presenters use.
        BrandLoader catalogRepository = this.component.catalogRepository.get();
        CartServiceImpl cartServiceImpl = this.component.appComponent.getOrders();
        FavouritesServiceImpl serviceImpl = this.component.appComponent.getInterests();
        ImageHandler searchRepository = this.component.appComponent.getImageLoader();
        CatalogRouterImpl catalogRouterImpl = this.component.appComponent.getPayments();
        InboxLayoutHolder searchApi = this.component.appComponent.getWishlist();
        CompositeHandler searchHistoryDataSource = this.component.appComponent.getDatabase();
        RootRouter rootRouter = ((StoreComponent) this.component.accountComponent).getSessionStore();
        Preconditions.checkNotNull(rootRouter);
        Context context = this.component.appComponent.getContext();
        Preconditions.checkNotNull(context);
        SchedulerProvider schedulerProvider = this.component.appComponent.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = this.component.provideCommonDeps();
        return new SearchCatalogPresenter(searchApi, context, errorMessageMapper, analyticsManager, searchHistoryDataSource, searchRepository, cartServiceImpl, deepLinkRouter, serviceImpl, catalogRouterImpl, rootRouter, accountService, schedulerProvider, catalogRepository, interactor);
    }
}
