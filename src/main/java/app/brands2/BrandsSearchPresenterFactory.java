/*
 * Builds a BrandsSearchPresenter on demand from two components: the user-scoped one supplies the
 * gender selection manager and account repository, and the app-scoped one supplies search,
 * routing, cart, inbox, favourites, language, analytics, scheduling, resources and the
 * error-mapping inputs. Each searchPresenter call assembles a new SearchInteractor,
 * BrandsSearchUseCase and ErrorMessageMapper from those pieces. It then passes them, with the
 * directly provided values, to the presenter constructor in a fixed argument order. No state is
 * kept beyond the two components given at construction.
 */
package app.brands2;

import android.content.res.Resources;

import app.account2.AccountRepository;
import app.auth.AuthCoordinator;
import app.catalog.di.CatalogRouterImpl;
import app.di.AppComponent;
import app.di.UserComponent;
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

import dagger.internal.Preconditions;

public final class BrandsSearchPresenterFactory implements BrandsComponentProvider {

    /**
     * User-scoped component; the constructor takes it as its second argument, after the
     * AppComponent, so swapping the arguments at a call site fails to compile rather than mixing
     * the scopes.
     */
    public final UserComponent componentFactory;
    public final AppComponent appComponent;

    public BrandsSearchPresenterFactory(AppComponent appComponent, UserComponent shippingApiProvider) {
        this.componentFactory = shippingApiProvider;
        this.appComponent = appComponent;
    }

    @Override
    public final BrandsSearchPresenter searchPresenter() {
        UserComponent provider = componentFactory;
        GenderSelectionManager genderSelectionManager = provider.getGenderSelectionManager();
        // checkNotNull is applied to each provided value it guards before use; the values without a call
        // here are passed on unchecked.
        Preconditions.checkNotNull(genderSelectionManager);
        AppComponent component = appComponent;
        SearchService searchService = component.getSearchService();
        AccountRepository accountRepository = provider.getAccountRepository();
        Preconditions.checkNotNull(accountRepository);
        // The interactor and the use case each make their own getSearchService and
        // getAccountRepository calls; whether both end up holding the same instances depends on
        // what the components return.
        SearchInteractor searchInteractor = new SearchInteractor(searchService, accountRepository);
        SearchService useCaseSearchService = component.getSearchService();
        AccountRepository useCaseAccountRepository = provider.getAccountRepository();
        Preconditions.checkNotNull(useCaseAccountRepository);
        BrandsSearchUseCase brandsSearchUseCase = new BrandsSearchUseCase(useCaseSearchService, useCaseAccountRepository);
        CatalogRouterImpl catalogRouter = component.getPayments();
        CartServiceImpl cartService = component.getOrders();
        InboxLayoutHolder inboxLayoutHolder = component.getWishlist();
        FavouritesServiceImpl favouritesService = component.getInterests();
        LanguageManager languageManager = component.getLanguageManager();
        Preconditions.checkNotNull(languageManager);
        AnalyticsManager analyticsManager = component.getAnalyticsManager();
        Preconditions.checkNotNull(analyticsManager);
        SchedulerProvider schedulerProvider = component.getSchedulerProvider();
        Preconditions.checkNotNull(schedulerProvider);
        AuthCoordinator authCoordinator = component.getStorage();
        ErrorStateUpdater errorStateUpdater = component.getPreferences2();
        Resources resources = component.getResources();
        Preconditions.checkNotNull(resources);
        LanguageManager mapperLanguageManager = component.getLanguageManager();
        Preconditions.checkNotNull(mapperLanguageManager);
        // The mapper gets its own LanguageManager fetch, checked separately, rather than the
        // languageManager value handed to the presenter.
        ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(authCoordinator, errorStateUpdater, resources, mapperLanguageManager);
        // Every call returns a new presenter and caches nothing, so the caller owns the
        // presenter's lifetime.
        return new BrandsSearchPresenter(genderSelectionManager, searchInteractor, brandsSearchUseCase, catalogRouter, cartService, inboxLayoutHolder, favouritesService, languageManager, analyticsManager, schedulerProvider, errorMessageMapper);
    }
}
