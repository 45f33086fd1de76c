package app.brands2;

import android.content.res.Resources;

import app.account2.AccountRepository;
import app.auth.AuthCoordinator;
import app.catalog.di.CatalogRouterImpl;
import app.di.AppComponent;
import app.di.CustomerApiProvider;
import app.di.CustomerApiProviderImpl;
import app.di.providers.ErrorMessageMapper;
import app.error.ErrorStateUpdater;
import app.favourites.FavouritesServiceImpl;
import app.inbox.InboxLayoutHolder;
import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.SchedulerProvider;
import search.SearchService;

import brandsearch.BrandsSearchUseCase;
import brandsearch.SearchInteractor;

import cart.feature.CartServiceImpl;

import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;

import i6.e_2;

/**
 * Builds a BrandsSearchPresenter by hand from the app component and the customer API provider,
 * creating a fresh graph of helpers on every call.
 */
public final class BrandsSearchPresenterFactory implements BrandsComponentProvider {

    public final CustomerApiProvider componentFactory;
    public final AppComponent appComponent;

    public BrandsSearchPresenterFactory(AppComponent appComponent, CustomerApiProvider shippingApiProvider) {
        this.componentFactory = shippingApiProvider;
        this.appComponent = appComponent;
    }

    @Override
    public final BrandsSearchPresenter searchPresenter() {
        // The cast fails with ClassCastException if the provider passed in is not
        // CustomerApiProviderImpl.
        CustomerApiProviderImpl provider = (CustomerApiProviderImpl) componentFactory;
        GenderSelectionManager genderSelectionManager = provider.getGenderSelectionManager();
        // e_2.c is applied to each provided value it guards before use; the values without a call
        // here are passed on unchecked.
        e_2.c(genderSelectionManager);
        AppComponent component = appComponent;
        SearchService searchService = component.getSearchService();
        AccountRepository accountRepository = provider.getAccountRepository();
        e_2.c(accountRepository);
        // The interactor and the use case each fetch their own search service and account
        // repository instead of sharing one pair, so both follow whatever the getters return per
        // call.
        SearchInteractor searchInteractor = new SearchInteractor(searchService, accountRepository);
        SearchService useCaseSearchService = component.getSearchService();
        AccountRepository useCaseAccountRepository = provider.getAccountRepository();
        e_2.c(useCaseAccountRepository);
        BrandsSearchUseCase brandsSearchUseCase = new BrandsSearchUseCase(useCaseSearchService, useCaseAccountRepository);
        CatalogRouterImpl catalogRouter = component.getPayments();
        CartServiceImpl cartService = component.getOrders();
        InboxLayoutHolder inboxLayoutHolder = component.getWishlist();
        FavouritesServiceImpl favouritesService = component.getInterests();
        LanguageManager languageManager = component.getLanguageManager();
        e_2.c(languageManager);
        AnalyticsManager analyticsManager = component.getAnalyticsManager();
        e_2.c(analyticsManager);
        SchedulerProvider schedulerProvider = component.getSchedulerProvider();
        e_2.c(schedulerProvider);
        AuthCoordinator authCoordinator = component.getStorage();
        ErrorStateUpdater errorStateUpdater = component.getPreferences2();
        Resources resources = component.getResources();
        e_2.c(resources);
        // The error mapper gets its own language manager lookup and check, separate from the one
        // handed to the presenter.
        LanguageManager mapperLanguageManager = component.getLanguageManager();
        e_2.c(mapperLanguageManager);
        ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(authCoordinator, errorStateUpdater, resources, mapperLanguageManager);
        // Argument order must match the presenter constructor exactly; several parameters are
        // distinct types, so swaps of same-typed ones would not be caught.
        return new BrandsSearchPresenter(genderSelectionManager, searchInteractor, brandsSearchUseCase, catalogRouter, cartService, inboxLayoutHolder, favouritesService, languageManager, analyticsManager, schedulerProvider, errorMessageMapper);
    }
}
