/*
 * Assembles the menu feature's object graph by hand. The constructor wraps the app component,
 * component registry and user scope in small provider adapters and builds three long-lived
 * factories from them. Each presenter method instead constructs a fresh presenter from direct
 * lookups on the same parents. Fragment injection and getViewModelMap each get a new two-entry
 * view model factory keyed by view model class. Only viewModelProvider is memoized, so
 * mainMenuPresenter and languagePresenter receive the same AppDependencies instance, while every
 * adapter looks its value up again on each get.
 */
package app.menu.di;

import android.content.Context;
import android.content.res.Resources;

import app.auth.AuthCoordinator;
import app.collect.MapHolder;
import app.di.AppComponent;
import app.di.ComponentRegistry;
import app.di.StoreComponent;
import app.di.UserScope;
import app.di.providers.DependencyProvider;
import app.di.providers.ErrorMessageMapper;
import app.dispatch3.ViewModelFactory;
import app.error.ErrorStateUpdater;
import app.errorhandling.ErrorHandler;
import app.feature.ConfigInteractor;
import app.menu2.AboutViewModelKey;
import app.menu2.NotificationsSettingsFragment;
import app.navigation4.RootRouter;
import app.remoteconfig.CompletableProvider;
import app.remoteconfig.ExperimentFlags;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.SchedulerProvider;
import app.repository.AccountRepository;
import app.session.AppDependencies;
import app.session.LineItemFilterWriter;
import app.util.Checks;
import changeemail.ChangeEmailFactory;
import changeemail.ChangeEmailFragment;

import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.menu.presentation.MenuPresenter;
import com.dratero.shop.menu.presentation.about.MenuAboutDrateroPresenter;
import com.dratero.shop.menu.presentation.account.MenuMyAccountPresenter;
import com.dratero.shop.menu.presentation.changeemail.ChangeEmailViewModel;
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServicePresenter;
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter;
import com.dratero.shop.menu.presentation.legal.MenuLegalInfoPresenter;
import menu.legal.LegalInfoInteractor;

import dagger.internal.DoubleCheck;
import environment.EnvironmentInteractor;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The casts of shopApiHolder to StoreComponent and of customerHolder to app.di.UserComponent make
 * those concrete types a precondition of every lookup through them; a different type fails with
 * ClassCastException at the call, not at construction.
 */
public final class MenuComponent implements MenuComponent2 {
    /**
     * Parent component; most presenter arguments and adapter values are read from it on demand
     * rather than stored here.
     */
    public final AppComponent app;

    /**
     * Built once in the constructor and stored under AboutViewModelKey, so every map from
     * createViewModelMap shares this same instance.
     */
    public final app.menu2.ViewModelFactory menuHandler;

    /**
     * Wrapped with DoubleCheck.provider, so the first get builds the AppDependencies and later
     * calls return that object for this component's lifetime.
     */
    public final Provider<AppDependencies> viewModelProvider;

    /**
     * Read only inside the constructor's lambda, which casts it to app.di.UserComponent each time
     * the lambda runs.
     */
    public final UserScope customerHolder;

    /**
     * Stored under ChangeEmailViewModel in every view model map; like menuHandler it is shared
     * across maps.
     */
    public final ChangeEmailFactory changeEmailFactory;

    /**
     * Registry that every session store and cache lookup in this class casts to StoreComponent.
     */
    public final ComponentRegistry shopApiHolder;

    public MenuComponent(AppComponent app, ComponentRegistry shopApiHolder, UserScope customerHolder) {
        this.app = app;
        this.shopApiHolder = shopApiHolder;
        this.customerHolder = customerHolder;
        // ConfigProvider is the only adapter built from the registry rather than the app
        // component.
        ConfigProvider configProvider_=new ConfigProvider(shopApiHolder);
        SessionProvider sessionProvider_=new SessionProvider(app);
        SearchProvider searchProvider_=new SearchProvider(app);
        ProfileProvider profileProvider_=new ProfileProvider(app);
        ResourcesProvider resourcesProvider_=new ResourcesProvider(app);
        // This same preferencesProvider_ instance is also handed to the
        // app.session.ViewModelFactory below.
        PreferencesProvider preferencesProvider_=new PreferencesProvider(app);
        // The same DependencyProvider and context, config and session providers are passed to all
        // two view model factories, so those factories draw on one set of upstream adapters.
        DependencyProvider dependencyProvider_=new DependencyProvider(
                searchProvider_,
                profileProvider_,
                resourcesProvider_,
                preferencesProvider_
        );
        ContextProvider contextProvider_=new ContextProvider(app);
        AppProvider appProvider_=new AppProvider(app);
        NavigationProvider navigationProvider_=new NavigationProvider(app);
        // menuHandler takes appProvider_ and navigationProvider_ ahead of the shared adapters;
        // changeEmailFactory below takes customerProvider_ in their place, which reads the same
        // repository but passes it through Checks.requireNonNull.
        this.menuHandler=new app.menu2.ViewModelFactory(appProvider_, navigationProvider_,configProvider_,sessionProvider_,dependencyProvider_,contextProvider_);
        // CustomerProvider reads the account repository from the app component, for the change
        // email factory; AppDependencies takes the signed-in user's, from the user scope.
        CustomerProvider customerProvider_=new CustomerProvider(app);
        this.changeEmailFactory=new ChangeEmailFactory(customerProvider_,configProvider_,sessionProvider_,dependencyProvider_,contextProvider_);
        AnalyticsProvider analyticsProvider_=new AnalyticsProvider(app);
        LocaleProvider localeProvider_=new LocaleProvider(app);
        CacheProvider cacheProvider_=new CacheProvider(app);
        ImageLoaderProvider imageLoaderProvider_=new ImageLoaderProvider(app);
        EventBusProvider eventBusProvider_=new EventBusProvider(app);
        ThemeProvider themeProvider_=new ThemeProvider(app);
        TrackerProvider trackerProvider_=new TrackerProvider(app);
        // The lambda body, including the user-scope cast, runs only when invoked, not when the
        // lambda is created in this constructor.
        this.viewModelProvider=DoubleCheck.provider(
                new app.session.ViewModelFactory(
                        analyticsProvider_,
                        preferencesProvider_,
                        localeProvider_,
                        cacheProvider_,
                        () -> ((app.di.UserComponent) customerHolder).getAccountRepository(),
                        imageLoaderProvider_,
                        eventBusProvider_,
                        themeProvider_,
                        trackerProvider_));
    }

    /**
     * Both fragment types receive the same two-entry view model map; neither injection shares a
     * factory instance with the other.
     */
    @Override
    public void injectCartMembers(ChangeEmailFragment fragment) {
        // Assigns a new factory on every injection, so injecting the same fragment again replaces
        // the factory it held.
        fragment.viewModelFactory = createViewModelMap();
    }

    @Override
    public void injectMembers(NotificationsSettingsFragment fragment) {
        fragment.viewModelFactory = createViewModelMap();
    }

    @Override
    public ViewModelFactory getViewModelMap() {
        // Returns a new instance on each call; a caller holding an earlier one keeps that one.
        return createViewModelMap();
    }

    @Override
    public MenuAboutDrateroPresenter aboutPresenter() {
        // The account repository is passed here without Checks.requireNonNull, unlike in
        // myAccountPresenter; every other argument is looked up fresh for this presenter.
        return new MenuAboutDrateroPresenter(
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore()),
                app.getAccountRepository(),
                Checks.requireNonNull(app.getSchedulers()),
                createPresenterDependencies());
    }

    @Override
    public MenuLegalInfoPresenter accessibilityPresenter() {
        // Creates a new LegalInfoInteractor per presenter from the app component's remote config
        // provider.
        return new MenuLegalInfoPresenter(
                Checks.requireNonNull(app.getContext()),
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore()),
                new LegalInfoInteractor(app.getRemoteConfigProvider()),
                Checks.requireNonNull(app.getLanguageManager()),
                Checks.requireNonNull(app.getSchedulers()),
                createPresenterDependencies());
    }

    @Override
    public MenuCustomerServicePresenter customerServicePresenter() {
        // Needs only the session store, schedulers and its own ErrorMessageMapper.
        return new MenuCustomerServicePresenter(
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore()),
                Checks.requireNonNull(app.getSchedulers()),
                createPresenterDependencies());
    }

    @Override
    public MenuLanguagePresenter languagePresenter() {
        // viewModelProvider.get() yields the memoized AppDependencies, the same object
        // mainMenuPresenter receives.
        return new MenuLanguagePresenter(
                Checks.requireNonNull(app.getContext()),
                viewModelProvider.get(),
                app.getNetwork(),
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore()),
                Checks.requireNonNull(app.getSchedulers()),
                createPresenterDependencies());
    }

    /**
     * Builds a new EnvironmentInteractor from the language manager and a second session store
     * lookup; the account repository fills two constructor parameters.
     */
    @Override
    public MenuMyAccountPresenter myAccountPresenter() {
        // The account repository comes from the app component, as in aboutPresenter.
        return new MenuMyAccountPresenter(
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore()),
                new EnvironmentInteractor(app.getLanguageManager(), Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore())),
                Checks.requireNonNull(app.getAccountRepository()),
                Checks.requireNonNull(app.getLanguageManager()),
                Checks.requireNonNull(app.getAccountRepository()),
                Checks.requireNonNull(app.getSchedulers()),
                createPresenterDependencies());
    }

    @Override
    public MenuPresenter mainMenuPresenter() {
        // The only presenter here that also takes the registry's cache alongside the session
        // store.
        return new MenuPresenter(
                app.getStorage(),
                app.getOrders(),
                app.getWishlist(),
                app.getRemoteConfig2(),
                viewModelProvider.get(),
                Checks.requireNonNull(app.getAnalytics()),
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getCache()),
                Checks.requireNonNull(((StoreComponent) shopApiHolder).getSessionStore()),
                Checks.requireNonNull(app.getSchedulers()),
                createPresenterDependencies());
    }

    /**
     * Called once per presenter method, so each presenter gets its own ErrorMessageMapper; storage
     * and preferences pass unguarded, while resources and the language manager go through
     * Checks.requireNonNull.
     */
    public ErrorMessageMapper createPresenterDependencies() {
        return new ErrorMessageMapper(
                app.getStorage(),
                app.getPreferences2(),
                Checks.requireNonNull(app.getResources()),
                Checks.requireNonNull(app.getLanguageManager()));
    }

    // Maps each view model class to the provider that creates it.
    public ViewModelFactory createViewModelMap() {
        // The map is used as a LinkedHashMap, which keeps the insertion order of the two entries
        // below.
        Map entries = (LinkedHashMap) new MapHolder(1).entries;
        // Keys are Class objects, so a repeated key would overwrite its entry; each view model
        // class maps to exactly one factory.
        entries.put(AboutViewModelKey.class, menuHandler);
        entries.put(ChangeEmailViewModel.class, changeEmailFactory);
        // Both puts run before this check, so the map is never empty here and the unmodifiable
        // branch is always taken; holders of the result cannot change it through that view.
        Map viewModels = entries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(entries);
        // A new factory per call wraps the shared menuHandler and changeEmailFactory instances.
        return new ViewModelFactory(viewModels);
    }

    /**
     * Untyped adapter returning the app component's root on each get.
     */
    public static final class RootProvider implements Provider {
        public final AppComponent source;

        public RootProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Object get() {
            return source.getRoot();
        }
    }

    /**
     * Supplies the registry's session store typed as RootRouter, fetched anew on every get; a
     * registry that is not a StoreComponent fails the cast with ClassCastException.
     */
    public static final class ConfigProvider implements Provider<RootRouter> {
        public final ComponentRegistry source;

        public ConfigProvider(ComponentRegistry source) {
            this.source = source;
        }

        @Override
        public RootRouter get() {
            return Checks.requireNonNull(((StoreComponent) source).getSessionStore());
        }
    }

    /**
     * Returns the app component's schedulers through Checks.requireNonNull on each get.
     */
    public static final class SessionProvider implements Provider<SchedulerProvider> {
        public final AppComponent source;

        public SessionProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public SchedulerProvider get() {
            return Checks.requireNonNull(source.getSchedulers());
        }
    }

    /**
     * get narrows the return type to AuthCoordinator, which Java's override rule requires to be a
     * subtype of ConfigInteractor; the value is the app component's storage.
     */
    public static final class SearchProvider implements Provider<ConfigInteractor> {
        public final AppComponent source;

        public SearchProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public AuthCoordinator get() {
            return source.getStorage();
        }
    }

    /**
     * The narrowed return type ErrorStateUpdater must likewise be a subtype of ErrorHandler; the
     * value comes from getPreferences2.
     */
    public static final class ProfileProvider implements Provider<ErrorHandler> {
        public final AppComponent source;

        public ProfileProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public ErrorStateUpdater get() {
            return source.getPreferences2();
        }
    }

    /**
     * Resources are looked up on each get, not cached.
     */
    public static final class ResourcesProvider implements Provider<Resources> {
        public final AppComponent source;

        public ResourcesProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Resources get() {
            return Checks.requireNonNull(source.getResources());
        }
    }

    /**
     * Returns the language manager through Checks.requireNonNull each time.
     */
    public static final class PreferencesProvider implements Provider<LanguageManager> {
        public final AppComponent source;

        public PreferencesProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public LanguageManager get() {
            return Checks.requireNonNull(source.getLanguageManager());
        }
    }

    /**
     * Returns the app context through Checks.requireNonNull each time.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final AppComponent source;

        public ContextProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Context get() {
            return Checks.requireNonNull(source.getContext());
        }
    }

    /**
     * Untyped adapter returning the app component's notifications action, consumed by menuHandler.
     */
    public static final class AppProvider implements Provider {
        public final AppComponent source;

        public AppProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Object get() {
            return source.getNotificationsAction();
        }
    }

    /**
     * Exposes the app component's account repository.
     */
    public static final class NavigationProvider implements Provider<AccountRepository> {
        public final AppComponent source;

        public NavigationProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public AccountRepository get() {
            return source.getAccountRepository();
        }
    }

    /**
     * The account repository, which the app component holds.
     */
    public static final class CustomerProvider implements Provider<AccountRepository> {
        public final AppComponent source;

        public CustomerProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public AccountRepository get() {
            return Checks.requireNonNull(source.getAccountRepository());
        }
    }

    public static final class AnalyticsProvider implements Provider<AnalyticsManager> {
        public final AppComponent source;

        public AnalyticsProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public AnalyticsManager get() {
            return Checks.requireNonNull(source.getAnalytics());
        }
    }

    /**
     * Creates a new app.repository.SessionStore around the app preferences on each get, so two
     * calls yield two distinct stores.
     */
    public static final class LocaleProvider implements Provider {
        public final AppComponent source;

        public LocaleProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Object get() {
            return new app.repository.SessionStore(source.getAppPreferences());
        }
    }

    /**
     * Untyped adapter returning the category repository on each get.
     */
    public static final class CacheProvider implements Provider {
        public final AppComponent source;

        public CacheProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Object get() {
            return source.getCategoryRepository();
        }
    }

    /**
     * Untyped adapter returning the account service on each get.
     */
    public static final class ImageLoaderProvider implements Provider {
        public final AppComponent source;

        public ImageLoaderProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Object get() {
            return source.getAccountService();
        }
    }

    /**
     * Untyped adapter returning the app component's events on each get.
     */
    public static final class EventBusProvider implements Provider {
        public final AppComponent source;

        public EventBusProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public Object get() {
            return source.getEvents();
        }
    }

    /**
     * Returns the completable provider through Checks.requireNonNull, fetched again on each get.
     */
    public static final class ThemeProvider implements Provider<CompletableProvider> {
        public final AppComponent source;

        public ThemeProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public CompletableProvider get() {
            return Checks.requireNonNull(source.getCompletableProvider());
        }
    }

    /**
     * Returns the experiment flags through Checks.requireNonNull; being the last adapter the
     * AppDependencies needs, it is read only when that memoized instance is first built, unless
     * other code calls get directly.
     */
    public static final class TrackerProvider implements Provider<ExperimentFlags> {
        public final AppComponent source;

        public TrackerProvider(AppComponent source) {
            this.source = source;
        }

        @Override
        public ExperimentFlags get() {
            return Checks.requireNonNull(source.getExperimentFlags());
        }
    }
}
