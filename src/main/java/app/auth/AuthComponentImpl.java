/*
 * Builds the auth-screen presenters from values held by an app-wide component and a session
 * component. The constructor creates small Provider wrappers that read appComponent, or
 * sessionComponent for the router, on every get(); it hands them to AuthInteractorProvider and to
 * two dependency providers wrapped by ProviderUtil.memoize. The presenter getters mostly ignore
 * those wrappers and read appComponent directly. Each getter builds a fresh ErrorMessageMapper via
 * buildResources, and several also build a fresh AuthInteractor via buildPresenterDeps. Every
 * getter casts sessionComponent to StoreComponent to fetch the ScreenRouter, so that cast must
 * hold whenever a presenter is requested.
 */
package app.auth;

import android.content.Context;
import android.content.res.Resources;

import app.deeplink2.SingletonProvider;

import app.deeplink4.DeepLinkRouter;

import app.di.AppComponent;
import app.di.ComponentRegistry;
import app.di.StoreComponent;
import app.di.UserComponentProvider;
import app.di.providers.ErrorMessageMapper;

import app.error.ErrorStateUpdater;

import app.favourites.FavouritesServiceImpl;

import app.feature.NotificationsAction;

import app.flow.DependencyProvider;
import app.flow.MainNavigator;

import com.facebook.login.LoginManager;

import app.navigation4.ScreenRouter;

import inject.Provider;
import inject.ProviderUtil;

import app.remoteconfig.PopupQueue;
import app.remoteconfig.CompletableProvider;
import app.remoteconfig.ExperimentFlags;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.RemoteConfigProvider;
import app.remoteconfig.SchedulerProvider;

import app.repository.AccountRepository;
import app.repository.CategoryRepository;
import search.SearchService;
import app.repository.UserRepository;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.util.Checks;

import auth.AuthInteractor;
import auth.AuthInteractorProvider;
import auth.FacebookAuthInteractor;
import auth.LoginDepsProvider;
import auth.GoogleSignInManager;
import auth.SignUpDepsProvider;

import cart.feature.CartServiceImpl;

import checkout.CheckoutNavigator;

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter;
import com.dratero.shop.auth.presentation.login.LoginPresenter;
import com.dratero.shop.auth.presentation.promo.WelcomePromoPresenter;
import interactors.OnboardingInteractor;
import com.dratero.shop.auth.presentation.signup.SignUpPresenter;
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;
import com.dratero.shop.auth.presentation.welcome.WelcomePresenter;
import com.dratero.shop.core.analytics.AnalyticsManager;

/**
 * Dependency graph for the auth screens; wires the providers and builds the presenters.
 */
public final class AuthComponentImpl implements AuthPresenters {

    /**
     * Read by buildPresenterDeps, buildResources and every getter at call time, so values the
     * component swaps later are picked up by the next presenter built.
     */
    public final AppComponent appComponent;
    /**
     * Typed as ComponentRegistry, but every read in this class goes through a cast to
     * StoreComponent.
     */
    public final ComponentRegistry sessionComponent;
    public final AuthModule authModule;
    public final UserRepositoryProvider userRepositoryProvider;
    public final ContextProvider contextProvider;
    public final DependencyProvider dependencyProvider;
    /**
     * Despite the field name, this LanguageProvider's get() returns
     * appComponent.getCategoryRepository() without a null check.
     */
    public final LanguageProvider categoryRepositoryProvider;
    /**
     * The SettingsProvider here returns appComponent.getSearchService() unchecked.
     */
    public final SettingsProvider searchServiceProvider;
    /**
     * The AuthTokenProvider here yields the null-checked ExperimentFlags from appComponent.
     */
    public final AuthTokenProvider experimentFlagsProvider;
    public final AnalyticsTrackerProvider analyticsTrackerProvider;
    public final AuthInteractorProvider authInteractorProvider;
    /**
     * Holds the memoized LoginDepsProvider; its type argument is FacebookAuthInteractor, which
     * getSignUpPresenter and getLoginPresenter pull out through get().
     */
    public final Provider<FacebookAuthInteractor> loginDepsProvider;
    /**
     * Holds the memoized SignUpDepsProvider, handing out GoogleSignInManager to the same two
     * getters.
     */
    public final Provider<GoogleSignInManager> signUpDepsProvider;

    /**
     * The nested provider classes only store the component in their constructors, so their null
     * checks and the StoreComponent cast run on get(), not while this graph is assembled.
     */
    public AuthComponentImpl(AuthModule authModule, AppComponent appComponent,
            ComponentRegistry sessionComponent) {
        this.appComponent = appComponent;
        this.sessionComponent = sessionComponent;
        this.authModule = authModule;
        // Kept local: it is shared by AuthInteractorProvider and LoginDepsProvider and is not
        // reachable afterwards except through them.
        SingletonProvider singletonProvider = new SingletonProvider(authModule, 1);
        userRepositoryProvider = new UserRepositoryProvider(appComponent);
        contextProvider = new ContextProvider(appComponent);
        // The only provider built on sessionComponent; all other nested providers read
        // appComponent.
        ApiClientProvider apiClientProvider = new ApiClientProvider(sessionComponent);
        IdentityProvider identityProvider = new IdentityProvider(appComponent);
        StorageProvider storageProvider = new StorageProvider(appComponent);
        SessionProvider sessionProvider = new SessionProvider(appComponent);
        AnalyticsConfigProvider analyticsConfigProvider = new AnalyticsConfigProvider(appComponent);
        AnalyticsProvider analyticsProvider = new AnalyticsProvider(appComponent);
        AnalyticsHolderProvider analyticsHolderProvider = new AnalyticsHolderProvider(appComponent);
        ApiServiceProvider apiServiceProvider = new ApiServiceProvider(appComponent);
        // Stored as a field and also passed to AuthInteractorProvider and SignUpDepsProvider, so
        // all three use the same instance.
        dependencyProvider = new DependencyProvider(authModule, contextProvider, 1);
        FlowProvider flowProvider = new FlowProvider(appComponent);
        categoryRepositoryProvider = new LanguageProvider(appComponent);
        searchServiceProvider = new SettingsProvider(appComponent);
        CartProvider cartProvider = new CartProvider(appComponent);
        experimentFlagsProvider = new AuthTokenProvider(appComponent);
        analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
        PresenterCacheProvider presenterCacheProvider = new PresenterCacheProvider(appComponent);
        CatalogProvider catalogProvider = new CatalogProvider(appComponent);
        // Receives twenty providers: eighteen read appComponent or, for the router,
        // sessionComponent, while singletonProvider and dependencyProvider are built on
        // authModule. The resulting authInteractorProvider feeds both memoized dependency
        // providers below.
        authInteractorProvider = new AuthInteractorProvider(contextProvider, apiClientProvider, identityProvider,
            storageProvider, sessionProvider, analyticsConfigProvider, analyticsProvider, analyticsHolderProvider,
            apiServiceProvider, singletonProvider, dependencyProvider, userRepositoryProvider, flowProvider,
            categoryRepositoryProvider, searchServiceProvider, cartProvider, experimentFlagsProvider,
            analyticsTrackerProvider, presenterCacheProvider, catalogProvider);
        // These two dependency providers go through ProviderUtil.memoize, while AuthInteractor
        // is built fresh by buildPresenterDeps on every call. Moving a type between the two styles
        // changes whether presenters get a new instance or the one this wrapper hands out.
        loginDepsProvider = ProviderUtil.memoize(new LoginDepsProvider(singletonProvider,
            userRepositoryProvider, authInteractorProvider, analyticsTrackerProvider));
        // Unlike LoginDepsProvider it takes contextProvider and dependencyProvider rather than
        // singletonProvider.
        signUpDepsProvider = ProviderUtil.memoize(new SignUpDepsProvider(contextProvider,
            userRepositoryProvider, authInteractorProvider, dependencyProvider, analyticsTrackerProvider));
    }

    /**
     * Builds a new AuthInteractor from twenty values read on every call. Only context,
     * screenRouter, cartView, productViewModel, experimentFlags, analytics, schedulerProvider and
     * userComponentProvider are null-checked. The ten plain appComponent values pass straight into
     * the constructor even when null, and so do the LoginManager and GoogleSignInClient obtained
     * through authModule.
     */
    public final AuthInteractor buildPresenterDeps() {
        // Checks.checkNotNull is used as a guard: a null from appComponent fails here rather than
        // inside the interactor.
        Context context = appComponent.getContext();
        Checks.checkNotNull(context);
        // The cast requires sessionComponent to be a StoreComponent at call time. Any other
        // ComponentRegistry throws ClassCastException here, and in every presenter getter that
        // repeats this cast.
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        MainNavigator network = appComponent.getNetwork();
        NotificationsAction featureFlags = appComponent.getNotificationsAction();
        // interests holds getOrders() and orders holds getInterests(). The constructor call passes
        // orders before interests, so the FavouritesServiceImpl argument comes ahead of the
        // CartServiceImpl one.
        CartServiceImpl interests = appComponent.getOrders();
        FavouritesServiceImpl orders = appComponent.getInterests();
        CheckoutNavigator search = appComponent.getSearch();
        DeepLinkRouter navigation = appComponent.getNavigation();
        PopupQueue cartView = appComponent.getCartView();
        Checks.checkNotNull(cartView);
        // Obtained through a static call on authModule, not through the singletonProvider instance
        // built in the constructor, and passed on without a null check.
        LoginManager instanceHolder = SingletonProvider.provideInstanceHolder(authModule);
        // Reads getContext() a second time and checks it again; both reads come from the same
        // appComponent call.
        Context signInContext = appComponent.getContext();
        Checks.checkNotNull(signInContext);
        // A GoogleSignInClient is requested through DependencyProvider's static method on every
        // buildPresenterDeps call, rather than reusing the dependencyProvider field.
        GoogleSignInClient signInClient = DependencyProvider.createSignInClient(authModule, signInContext);
        UserRepository userRepository = appComponent.getUserRepository();
        AccountRepository accountRepository = appComponent.getAccountRepository();
        CategoryRepository categoryRepository = appComponent.getCategoryRepository();
        SearchService searchService = appComponent.getSearchService();
        RemoteConfigProvider productViewModel = appComponent.getProductViewModel();
        Checks.checkNotNull(productViewModel);
        ExperimentFlags experimentFlags = appComponent.getExperimentFlags();
        Checks.checkNotNull(experimentFlags);
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        UserComponentProvider userComponentProvider = appComponent.getUserComponentProvider();
        Checks.checkNotNull(userComponentProvider);
        // Argument order follows the local variables above; the types differ, so a reordering that
        // swaps types is rejected at compile time.
        return new AuthInteractor(context, screenRouter,
            network, featureFlags,
            orders, interests,
            search,
            navigation, cartView,
            instanceHolder,
            signInClient,
            userRepository, accountRepository,
            categoryRepository, searchService,
            productViewModel, experimentFlags,
            analytics, schedulerProvider,
            userComponentProvider);
    }

    /**
     * Creates a new ErrorMessageMapper per call. Only resources and languageManager are
     * null-checked; storage and preferences reach the mapper unchecked. Every presenter getter
     * calls this exactly once, as its last constructor argument.
     */
    public final ErrorMessageMapper buildResources() {
        AuthCoordinator storage = appComponent.getStorage();
        ErrorStateUpdater preferences = appComponent.getPreferences2();
        Resources resources = appComponent.getResources();
        Checks.checkNotNull(resources);
        LanguageManager languageManager = appComponent.getLanguageManager();
        Checks.checkNotNull(languageManager);
        return new ErrorMessageMapper(storage, preferences, resources, languageManager);
    }

    /**
     * The router is fetched and checked here, then fetched again inside buildPresenterDeps.
     * Example: if getAnalytics() returns null, this getter still throws from buildPresenterDeps,
     * even though ForgotPasswordPresenter never receives analytics directly.
     */
    @Override
    public final ForgotPasswordPresenter getForgotPasswordPresenter() {
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        AuthInteractor presenterDeps = buildPresenterDeps();
        // Also read inside buildPresenterDeps; this second read is what the presenter receives as
        // its scheduler argument.
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        return new ForgotPasswordPresenter(screenRouter, presenterDeps,
            schedulerProvider, buildResources());
    }

    /**
     * Same pattern as the forgot-password getter, plus analytics and languageManager.
     * languageManager is checked here and again inside buildResources.
     */
    @Override
    public final SignUpWithEmailPresenter getSignUpWithEmailPresenter() {
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        AuthInteractor presenterDeps = buildPresenterDeps();
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        LanguageManager languageManager = appComponent.getLanguageManager();
        Checks.checkNotNull(languageManager);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        return new SignUpWithEmailPresenter(screenRouter, presenterDeps,
            analytics, languageManager,
            schedulerProvider, buildResources());
    }

    /**
     * Builds no AuthInteractor. It takes its auth dependencies from the memoized providers, so
     * repeated calls share those instances while context, router and the other values are re-read.
     */
    @Override
    public final SignUpPresenter getSignUpPresenter() {
        Context context = appComponent.getContext();
        Checks.checkNotNull(context);
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        // The get() calls run only after the context and router checks pass, so a failed check
        // leaves the memoized providers untouched.
        FacebookAuthInteractor loginDeps = loginDepsProvider.get();
        GoogleSignInManager signUpDeps = signUpDepsProvider.get();
        LanguageManager languageManager = appComponent.getLanguageManager();
        Checks.checkNotNull(languageManager);
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        return new SignUpPresenter(context, screenRouter,
            loginDeps, signUpDeps, languageManager,
            analytics, schedulerProvider,
            buildResources());
    }

    /**
     * Mixes both styles: a fresh AuthInteractor from buildPresenterDeps plus the shared
     * FacebookAuthInteractor and GoogleSignInManager from the memoized providers.
     */
    @Override
    public final LoginPresenter getLoginPresenter() {
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        // Runs before the memoized get() calls, so a null from any checked value in
        // buildPresenterDeps aborts the getter before those providers are touched.
        AuthInteractor presenterDeps = buildPresenterDeps();
        FacebookAuthInteractor loginDeps = loginDepsProvider.get();
        GoogleSignInManager signUpDeps = signUpDepsProvider.get();
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        return new LoginPresenter(screenRouter, presenterDeps,
            loginDeps, signUpDeps, analytics,
            schedulerProvider, buildResources());
    }

    /**
     * Uses neither AuthInteractor nor the memoized providers. Its dependencies are the checked
     * context, router, productViewModel, analytics and scheduler, plus the error mapper.
     */
    @Override
    public final WelcomePresenter getWelcomePresenter() {
        Context context = appComponent.getContext();
        Checks.checkNotNull(context);
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        RemoteConfigProvider productViewModel = appComponent.getProductViewModel();
        Checks.checkNotNull(productViewModel);
        AnalyticsManager analytics = appComponent.getAnalytics();
        Checks.checkNotNull(analytics);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        return new WelcomePresenter(context, screenRouter,
            productViewModel, analytics,
            schedulerProvider, buildResources());
    }

    /**
     * The promo's answers lead into onboarding on the screen router; a failed load opens the error
     * screen.
     */
    @Override
    public final WelcomePromoPresenter createWelcomePromoPresenter() {
        // The router is checked, but the account repository and getPreferences2() are passed
        // unchecked. The presenter also receives the whole appComponent, so it can reach any value
        // the component exposes.
        ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
        Checks.checkNotNull(screenRouter);
        SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
        Checks.checkNotNull(schedulerProvider);
        // A new OnboardingInteractor is built on every call, bound to the router read just above.
        return new WelcomePromoPresenter(new OnboardingInteractor(screenRouter, appComponent.getAccountRepository()),
            appComponent.getPreferences2(), appComponent, schedulerProvider, buildResources());
    }

    public static final class AuthTokenProvider implements Provider<ExperimentFlags> {

        /**
         * Like every appComponent-backed provider in this class, it keeps only the component and
         * caches nothing, so each get() re-reads the value.
         */
        public final AppComponent appComponent;

        public AuthTokenProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final ExperimentFlags get() {
            ExperimentFlags experimentFlags = appComponent.getExperimentFlags();
            Checks.checkNotNull(experimentFlags);
            return experimentFlags;
        }
    }

    /**
     * Hands out the RemoteConfigProvider, throwing through Checks.checkNotNull if the component
     * returns null.
     */
    public static final class CartProvider implements Provider<RemoteConfigProvider> {

        public final AppComponent appComponent;

        public CartProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final RemoteConfigProvider get() {
            RemoteConfigProvider productViewModel = appComponent.getProductViewModel();
            Checks.checkNotNull(productViewModel);
            return productViewModel;
        }
    }

    public static final class CatalogProvider implements Provider<UserComponentProvider> {

        public final AppComponent appComponent;

        public CatalogProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Returns the null-checked UserComponentProvider; AuthInteractorProvider receives this as
         * catalogProvider.
         */
        @Override
        public final UserComponentProvider get() {
            UserComponentProvider userComponentProvider = appComponent.getUserComponentProvider();
            Checks.checkNotNull(userComponentProvider);
            return userComponentProvider;
        }
    }

    /**
     * Returns appComponent.getOrders() unchecked, so a null result reaches the consumer.
     */
    public static final class SessionProvider implements Provider<CartServiceImpl> {

        public final AppComponent appComponent;

        public SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final CartServiceImpl get() {
            return appComponent.getOrders();
        }
    }

    /**
     * Returns getCategoryRepository() unchecked; the constructor stores it in the
     * categoryRepositoryProvider field.
     */
    public static final class LanguageProvider implements Provider<CategoryRepository> {

        public final AppComponent appComponent;

        public LanguageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final CategoryRepository get() {
            return appComponent.getCategoryRepository();
        }
    }

    /**
     * Returns appComponent.getSearch() without a null check; AuthInteractorProvider receives it as
     * analyticsProvider.
     */
    public static final class AnalyticsProvider implements Provider<CheckoutNavigator> {

        public final AppComponent appComponent;

        public AnalyticsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final CheckoutNavigator get() {
            return appComponent.getSearch();
        }
    }

    /**
     * Returns getNavigation() unchecked; AuthInteractorProvider receives it as
     * analyticsHolderProvider.
     */
    public static final class AnalyticsHolderProvider implements Provider<DeepLinkRouter> {

        public final AppComponent appComponent;

        public AnalyticsHolderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final DeepLinkRouter get() {
            return appComponent.getNavigation();
        }
    }

    /**
     * Yields the LanguageManager, throwing through Checks.checkNotNull on null.
     */
    public static final class PaymentProvider implements Provider<LanguageManager> {

        public final AppComponent appComponent;

        public PaymentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final LanguageManager get() {
            LanguageManager languageManager = appComponent.getLanguageManager();
            Checks.checkNotNull(languageManager);
            return languageManager;
        }
    }

    /**
     * Returns getSearchService() unchecked; stored as searchServiceProvider.
     */
    public static final class SettingsProvider implements Provider<SearchService> {

        public final AppComponent appComponent;

        public SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final SearchService get() {
            return appComponent.getSearchService();
        }
    }

    /**
     * Hands out the PopupQueue, throwing through Checks.checkNotNull on null.
     */
    public static final class ApiServiceProvider implements Provider<PopupQueue> {

        public final AppComponent appComponent;

        public ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final PopupQueue get() {
            PopupQueue cartView = appComponent.getCartView();
            Checks.checkNotNull(cartView);
            return cartView;
        }
    }

    /**
     * Returns getNetwork() without a null check; AuthInteractorProvider receives it as
     * identityProvider.
     */
    public static final class IdentityProvider implements Provider<MainNavigator> {

        public final AppComponent appComponent;

        public IdentityProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final MainNavigator get() {
            return appComponent.getNetwork();
        }
    }

    /**
     * Null-checked analytics. The one instance is shared by AuthInteractorProvider,
     * LoginDepsProvider and SignUpDepsProvider.
     */
    public static final class AnalyticsTrackerProvider implements Provider<AnalyticsManager> {

        public final AppComponent appComponent;

        public AnalyticsTrackerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final AnalyticsManager get() {
            AnalyticsManager analytics = appComponent.getAnalytics();
            Checks.checkNotNull(analytics);
            return analytics;
        }
    }

    /**
     * Resolves the router from sessionComponent on every get(), so a router replaced in the
     * session component is seen on the next call. The cast fails with ClassCastException if
     * sessionComponent is not a StoreComponent.
     */
    public static final class ApiClientProvider implements Provider<ScreenRouter> {

        public final ComponentRegistry sessionComponent;

        public ApiClientProvider(ComponentRegistry sessionComponent) {
            this.sessionComponent = sessionComponent;
        }

        @Override
        public final ScreenRouter get() {
            ScreenRouter screenRouter = ((StoreComponent) sessionComponent).getCache();
            Checks.checkNotNull(screenRouter);
            return screenRouter;
        }
    }

    /**
     * Returns getUserRepository() unchecked. The same instance goes to AuthInteractorProvider and
     * both memoized dependency providers, so a null repository reaches all three.
     */
    public static final class UserRepositoryProvider implements Provider<UserRepository> {

        public final AppComponent appComponent;

        public UserRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final UserRepository get() {
            return appComponent.getUserRepository();
        }
    }

    /**
     * Yields the CompletableProvider from appComponent, throwing through Checks.checkNotNull on
     * null.
     */
    public static final class ExperimentProvider implements Provider<CompletableProvider> {

        public final AppComponent appComponent;

        public ExperimentProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final CompletableProvider get() {
            CompletableProvider completableProvider = appComponent.getCompletableProvider();
            Checks.checkNotNull(completableProvider);
            return completableProvider;
        }
    }

    /**
     * Returns appComponent.getInterests() unchecked; null is passed on.
     */
    public static final class AnalyticsConfigProvider implements Provider<FavouritesServiceImpl> {

        public final AppComponent appComponent;

        public AnalyticsConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final FavouritesServiceImpl get() {
            return appComponent.getInterests();
        }
    }

    /**
     * Null-checked context. The one instance feeds dependencyProvider, AuthInteractorProvider and
     * SignUpDepsProvider.
     */
    public static final class ContextProvider implements Provider<Context> {

        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Context get() {
            Context context = appComponent.getContext();
            Checks.checkNotNull(context);
            return context;
        }
    }

    /**
     * Returns getAccountRepository() unchecked; AuthInteractorProvider receives it as
     * flowProvider.
     */
    public static final class FlowProvider implements Provider<AccountRepository> {

        public final AppComponent appComponent;

        public FlowProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final AccountRepository get() {
            return appComponent.getAccountRepository();
        }
    }

    /**
     * Returns appComponent.getNotificationsAction() unchecked; null is passed on.
     */
    public static final class StorageProvider implements Provider<NotificationsAction> {

        public final AppComponent appComponent;

        public StorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final NotificationsAction get() {
            return appComponent.getNotificationsAction();
        }
    }

    /**
     * Null-checked SchedulerProvider; AuthInteractorProvider receives it as
     * presenterCacheProvider.
     */
    public static final class PresenterCacheProvider implements Provider<SchedulerProvider> {

        public final AppComponent appComponent;

        public PresenterCacheProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final SchedulerProvider get() {
            SchedulerProvider schedulerProvider = appComponent.getSchedulerProvider();
            Checks.checkNotNull(schedulerProvider);
            return schedulerProvider;
        }
    }
}
