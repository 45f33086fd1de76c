package app.catalog.di;

import android.content.Context;

import account.AccountService;
import app.di.CustomerApiProvider;
import app.di.StoreComponent;
import brands.CatalogRepository;
import brands.ProductCatalogInteractor;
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
import repository.EventBus;
import app.navigation4.RootRouter;
import screens.ScreenFactory;
import searchapi.SearchApi;
import searchdata.SearchRepository;
import searchhistory.SearchHistoryDataSource;

/**
 * Per-parser child factory that reuses its parent's providers and scopes to build filter and
 * search presenters.
 */
public final class CatalogPresenterFactory implements CatalogPresenterFactory1 {
    public final CatalogComponent component;
    public final nl.c_2<ProductCatalogInteractor> catalogProvider;

    public CatalogPresenterFactory(CatalogComponent catalogComponent, ParentComponent intParser) {
        this.component = catalogComponent;
        // Built per factory instance, so each IntParser gets its own interactor graph; the parent
        // providers passed in are shared across factories.
        ProductCatalogInteractorProvider productCatalogProvider = new ProductCatalogInteractorProvider(
                intParser,
                catalogComponent.analyticsProvider,
                catalogComponent.productDataSource,
                catalogComponent.deliveryProvider,
                catalogComponent.sessionProvider,
                catalogComponent.themeProvider,
                catalogComponent.loggerProvider
        );
        // Wrapped with nl.a_2.b, and all three presenters read the interactor through this one
        // provider.
        this.catalogProvider = nl.a_2.b(productCatalogProvider);
    }

    @Override
    public final FilterByPresenter getFilterByPresenter() {
        // Account service is read from the user scope through a cast to CustomerApiProvider; it
        // fails with ClassCastException if the parent scope is not one.
        AccountService accountService = ((CustomerApiProvider) this.component.parentComponent).getAccountService();
        i6.e_2.c(accountService);
        ProductCatalogInteractor interactor = this.catalogProvider.get();
        EventBus eventBus = this.component.appComponent.getEventBus();
        RootRouter rootRouter = ((StoreComponent) this.component.accountComponent).getSessionStore();
        i6.e_2.c(rootRouter);
        ScreenFactory screenFactory = this.component.appComponent.getScreenFactory();
        AnalyticsManager analyticsManager = this.component.appComponent.getAnalyticsManager();
        i6.e_2.c(analyticsManager);
        RemoteConfigProvider remoteConfigProvider = this.component.appComponent.getRemoteConfig();
        i6.e_2.c(remoteConfigProvider);
        LanguageManager languageManager = this.component.appComponent.getLanguageManager();
        i6.e_2.c(languageManager);
        SchedulerProvider schedulerProvider = this.component.appComponent.getSchedulerProvider();
        i6.e_2.c(schedulerProvider);
        // The error mapper comes from the parent, which builds a new one per call.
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
        i6.e_2.c(context);
        AccountService accountService = ((CustomerApiProvider) this.component.parentComponent).getAccountService();
        i6.e_2.c(accountService);
        ProductCatalogInteractor interactor = this.catalogProvider.get();
        RootRouter rootRouter = ((StoreComponent) this.component.accountComponent).getSessionStore();
        i6.e_2.c(rootRouter);
        ScreenFactory screenFactory = this.component.appComponent.getScreenFactory();
        RemoteConfigProvider remoteConfigProvider = this.component.appComponent.getRemoteConfig();
        i6.e_2.c(remoteConfigProvider);
        SchedulerProvider schedulerProvider = this.component.appComponent.getSchedulerProvider();
        i6.e_2.c(schedulerProvider);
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
        i6.e_2.c(analyticsManager);
        AccountService accountService = ((CustomerApiProvider) this.component.parentComponent).getAccountService();
        i6.e_2.c(accountService);
        ProductCatalogInteractor interactor = this.catalogProvider.get();
        DeepLinkRouter deepLinkRouter = this.component.appComponent.getNavigation();
        CatalogRepository catalogRepository = this.component.catalogRepository.get();
        CartServiceImpl cartServiceImpl = this.component.appComponent.getOrders();
        FavouritesServiceImpl serviceImpl = this.component.appComponent.getInterests();
        SearchRepository searchRepository = this.component.appComponent.getSearchRepository();
        CatalogRouterImpl catalogRouterImpl = this.component.appComponent.getPayments();
        SearchApi searchApi = this.component.appComponent.getSearchApi();
        SearchHistoryDataSource searchHistoryDataSource = this.component.appComponent.getSearchHistory();
        RootRouter rootRouter = ((StoreComponent) this.component.accountComponent).getSessionStore();
        i6.e_2.c(rootRouter);
        Context context = this.component.appComponent.getContext();
        i6.e_2.c(context);
        SchedulerProvider schedulerProvider = this.component.appComponent.getSchedulerProvider();
        i6.e_2.c(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = this.component.provideCommonDeps();
        return new SearchCatalogPresenter(searchApi, context, errorMessageMapper, analyticsManager, searchHistoryDataSource, searchRepository, cartServiceImpl, deepLinkRouter, serviceImpl, catalogRouterImpl, rootRouter, accountService, schedulerProvider, catalogRepository, interactor);
    }
}
