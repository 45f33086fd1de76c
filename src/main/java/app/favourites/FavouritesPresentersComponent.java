/*
 * Wires the three favourites presenters from two parents: the app-level component supplies most
 * services, and the user scope, cast to UserComponent, supplies gender selection and account data.
 * The constructor wraps each needed parent getter in a small provider and passes eight of them to
 * FavouritesViewModelProvider. DoubleCheck caches that provider's result, so every presenter built
 * by one instance of this component shares the same FavouritesManager. Each presenter getter
 * otherwise builds fresh objects per call, including a new ErrorMessageMapper from
 * createPresenterDependencies. Some dependencies go through Checks.checkNotNull before use, and
 * the rest are passed on as returned.
 */
package app.favourites;

import android.content.Context;
import android.content.res.Resources;

import app.account2.AccountRepository;
import app.account2.ProductAvailabilityChecker;
import app.auth.AuthCoordinator;
import app.catalog.di.CatalogRouterImpl;
import app.di.AppComponent;
import app.di.UserComponent;
import app.di.UserScope;
import app.di.providers.ErrorMessageMapper;
import app.error.ErrorStateUpdater;
import app.favourites2.FavouritesManager;
import app.favourites2.FavouritesViewModelProvider;
import app.flow.MainNavigator;
import app.inbox.InboxLayoutHolder;
import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;
import app.repository.MiscellaneousRepository;

import cart.feature.CartServiceImpl;

import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.favourites.presentation.FavouritesPresenter;
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsPresenter;
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter;

import preconditions.Checks;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class FavouritesPresentersComponent implements FavouritesComponent {
    /**
     * App-level source read on every presenter request, so its getters run again each time instead
     * of being cached here.
     */
    public final AppComponent dependencies;
    /**
     * Set once in the constructor; its first get builds the FavouritesManager, and later calls
     * return that same instance.
     */
    public final Provider<FavouritesManager> favouriteStateProvider;
    /**
     * User-level scope; every read casts it to UserComponent, so any other UserScope
     * implementation fails with ClassCastException once a gender or account dependency is
     * requested.
     */
    public final UserScope parentDependencies;

    /**
     * Defers the analytics lookup to each get call and passes the result through
     * Checks.checkNotNull before returning it.
     */
    public static final class AnalyticsProvider implements Provider<Object> {
        public final AppComponent dependencies;

        public AnalyticsProvider(AppComponent appComponent) {
            this.dependencies = appComponent;
        }

        @Override
        public final Object get() {
            AnalyticsManager analytics = dependencies.getAnalytics();
            Checks.checkNotNull(analytics);
            return analytics;
        }
    }

    /**
     * Returns the app component's subscriptions on each get, without a null check.
     */
    public static final class FifthDependencyProvider implements Provider<Object> {
        public final AppComponent dependencies;

        public FifthDependencyProvider(AppComponent appComponent) {
            this.dependencies = appComponent;
        }

        @Override
        public final Object get() {
            return dependencies.getSubscriptions();
        }
    }

    /**
     * Returns the app component's store on each get, without a null check.
     */
    public static final class FirstDependencyProvider implements Provider<Object> {
        public final AppComponent dependencies;

        public FirstDependencyProvider(AppComponent appComponent) {
            this.dependencies = appComponent;
        }

        @Override
        public final Object get() {
            return dependencies.getStore();
        }
    }

    /**
     * Returns the profile from the app component on each get, without a null check.
     */
    public static final class FourthDependencyProvider implements Provider<Object> {
        public final AppComponent dependencies;

        public FourthDependencyProvider(AppComponent appComponent) {
            this.dependencies = appComponent;
        }

        @Override
        public final Object get() {
            return dependencies.getProfile();
        }
    }

    /**
     * Assumes the user scope is the UserComponent; otherwise get throws
     * ClassCastException.
     */
    public static final class ParentResultProvider implements Provider<Object> {
        public final UserScope parentDependencies;

        public ParentResultProvider(UserScope userScope) {
            this.parentDependencies = userScope;
        }

        @Override
        public final Object get() {
            GenderSelectionManager genderSelectionManager = ((UserComponent) this.parentDependencies).getGenderSelectionManager();
            Checks.checkNotNull(genderSelectionManager);
            return genderSelectionManager;
        }
    }

    /**
     * Reads the account repository from the user scope on each get; it uses the same UserComponent
     * cast as ParentResultProvider and passes the result through Checks.checkNotNull.
     */
    public static final class ParentStateProvider implements Provider<Object> {
        public final UserScope parentDependencies;

        public ParentStateProvider(UserScope userScope) {
            this.parentDependencies = userScope;
        }

        @Override
        public final Object get() {
            AccountRepository accountRepository = ((UserComponent) this.parentDependencies).getAccountRepository();
            Checks.checkNotNull(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Returns the app component's events on each get, without a null check.
     */
    public static final class SecondDependencyProvider implements Provider<Object> {
        public final AppComponent dependencies;

        public SecondDependencyProvider(AppComponent appComponent) {
            this.dependencies = appComponent;
        }

        @Override
        public final Object get() {
            return dependencies.getEvents();
        }
    }

    /**
     * Returns the order history from the app component on each get, without a null check.
     */
    public static final class ThirdDependencyProvider implements Provider<Object> {
        public final AppComponent dependencies;

        public ThirdDependencyProvider(AppComponent appComponent) {
            this.dependencies = appComponent;
        }

        @Override
        public final Object get() {
            return dependencies.getOrderHistory();
        }
    }

    /**
     * The providers created here only store their parent; none calls a getter until its own get
     * runs.
     */
    public FavouritesPresentersComponent(AppComponent appComponent, UserScope userScope) {
        this.dependencies = appComponent;
        this.parentDependencies = userScope;
        AnalyticsProvider analyticsProvider = new AnalyticsProvider(appComponent);
        FirstDependencyProvider firstDependencyProvider = new FirstDependencyProvider(appComponent);
        SecondDependencyProvider secondDependencyProvider = new SecondDependencyProvider(appComponent);
        ThirdDependencyProvider thirdDependencyProvider = new ThirdDependencyProvider(appComponent);
        FourthDependencyProvider fourthDependencyProvider = new FourthDependencyProvider(appComponent);
        ParentStateProvider parentStateProvider = new ParentStateProvider(userScope);
        FifthDependencyProvider fifthDependencyProvider = new FifthDependencyProvider(appComponent);
        ParentResultProvider parentResultProvider = new ParentResultProvider(userScope);
        // The providers go in this fixed order: analytics, store, events, order history, profile,
        // account repository, subscriptions, then gender selection.
        FavouritesViewModelProvider favouritesViewModelProvider = new FavouritesViewModelProvider(analyticsProvider, firstDependencyProvider, secondDependencyProvider, thirdDependencyProvider, fourthDependencyProvider, parentStateProvider, fifthDependencyProvider, parentResultProvider);
        // DoubleCheck memoises the first result, so all three presenter getters share one
        // FavouritesManager per component instance.
        Provider doubleCheck = DoubleCheck.provider(favouritesViewModelProvider);
        this.favouriteStateProvider = doubleCheck;
    }

    @Override
    public final FavouriteProductsPresenter getFavouriteProductsPresenter() {
        AppComponent appComponent = this.dependencies;
        Context context = appComponent.getContext();
        Checks.checkNotNull(context);
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        FavouritesManager favouritesManager = (FavouritesManager) this.favouriteStateProvider.get();
        MiscellaneousRepository miscellaneousRepository = appComponent.getMiscellaneousRepository();
        // A fresh availability checker is built around the miscellaneous repository for each
        // presenter.
        ProductAvailabilityChecker productAvailabilityChecker = new ProductAvailabilityChecker(miscellaneousRepository);
        CatalogRouterImpl catalogRouterImpl = appComponent.getPayments();
        MainNavigator mainNavigator = appComponent.getNetwork();
        CartServiceImpl subscriptionService = appComponent.getOrders();
        FavouritesServiceImpl favouritesService = appComponent.getInterests();
        // Cast requires the user scope to be the UserComponent.
        GenderSelectionManager genderSelectionManager = ((UserComponent) this.parentDependencies).getGenderSelectionManager();
        Checks.checkNotNull(genderSelectionManager);
        RemoteConfigProvider remoteConfigProvider = appComponent.getRemoteConfigProvider();
        Checks.checkNotNull(remoteConfigProvider);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        // Each presenter gets its own ErrorMessageMapper, built from the same app-level sources.
        ErrorMessageMapper errorMessageMapper = createPresenterDependencies();
        FavouriteProductsPresenter favouriteProductsPresenter = new FavouriteProductsPresenter(context, analytics, favouritesManager, productAvailabilityChecker, catalogRouterImpl, mainNavigator, subscriptionService, favouritesService, genderSelectionManager, remoteConfigProvider, schedulerProvider, errorMessageMapper);
        return favouriteProductsPresenter;
    }

    @Override
    public final FavouriteBrandsPresenter getFavouriteBrandsPresenter() {
        AppComponent appComponent = this.dependencies;
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        FavouritesManager favouritesManager = (FavouritesManager) this.favouriteStateProvider.get();
        CatalogRouterImpl catalogRouterImpl = appComponent.getPayments();
        FavouritesServiceImpl favouritesService = appComponent.getInterests();
        // The cast assumes the user scope is the UserComponent, as in the products presenter.
        GenderSelectionManager genderSelectionManager = ((UserComponent) this.parentDependencies).getGenderSelectionManager();
        Checks.checkNotNull(genderSelectionManager);
        MainNavigator mainNavigator = appComponent.getNetwork();
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = createPresenterDependencies();
        FavouriteBrandsPresenter favouriteBrandsPresenter = new FavouriteBrandsPresenter(analytics, favouritesManager, catalogRouterImpl, favouritesService, genderSelectionManager, mainNavigator, schedulerProvider, errorMessageMapper);
        return favouriteBrandsPresenter;
    }

    @Override
    public final FavouritesPresenter getFavouritesPresenter() {
        AppComponent appComponent = this.dependencies;
        CartServiceImpl subscriptionService = appComponent.getOrders();
        InboxLayoutHolder wishListService = appComponent.getWishlist();
        FavouritesManager favouritesManager = (FavouritesManager) this.favouriteStateProvider.get();
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        ErrorMessageMapper errorMessageMapper = createPresenterDependencies();
        FavouritesPresenter favouritesPresenter = new FavouritesPresenter(subscriptionService, wishListService, favouritesManager, analytics, schedulerProvider, errorMessageMapper);
        return favouritesPresenter;
    }

    /**
     * Builds a new ErrorMessageMapper from the auth coordinator, the error state updater,
     * resources and the language manager. Only resources and the language manager go through
     * Checks.checkNotNull.
     */
    public final ErrorMessageMapper createPresenterDependencies() {
        AppComponent appComponent = this.dependencies;
        AuthCoordinator authCoordinator = appComponent.getStorage();
        ErrorStateUpdater errorStateUpdater = appComponent.getPreferences2();
        Resources resource = appComponent.getResources();
        Checks.checkNotNull(resource);
        LanguageManager languageManager = appComponent.getLanguageManager();
        Checks.checkNotNull(languageManager);
        ErrorMessageMapper errorMessageMapper = new ErrorMessageMapper(authCoordinator, errorStateUpdater, resource, languageManager);
        return errorMessageMapper;
    }
}
