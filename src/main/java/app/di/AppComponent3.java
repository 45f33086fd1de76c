/*
 * Root of the app-wide object graph. The constructor wraps a provider for each shared dependency
 * with ProviderUtil.memoize and passes the earlier wrapped providers into later ones, so every
 * consumer receives the same provider objects. All of them are built from the single
 * MultiTypeConsumer passed in, which is kept as appModule. The getters just call get on these
 * fields. DataComponent and the AnalyticsComponent2 adapters read them, some through the getters
 * and some through the public fields directly.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import analytics.EventQueueTracker;

import app.deeplink2.AppScopedProvider;
import app.deeplink2.RouteProvider;
import app.deeplink2.ScreenProvider;
import app.remoteconfig.AppDependencies;
import app.remoteconfig.AppStartup;
import app.remoteconfig.CrashReporter;
import app.remoteconfig.IntTransform;
import app.remoteconfig.ItemsRepository;
import app.remoteconfig.ListState;
import app.remoteconfig.PopupQueue;
import app.remoteconfig.RibbonsCache;
import app.remoteconfig.SchedulerProvider;
import app.shop.AppPreferences;
import app.remoteconfig.LanguageManager;

import time.TimeProvider;

import inject.Provider;
import inject.ProviderUtil;

public final class AppComponent3 implements ShopRootComponent {
    public final MultiTypeConsumer appModule;
    public final Provider<Context> contextProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<AppPreferences> databaseProvider;
    public final Provider<LanguageManager> apiClientProvider;
    public final Provider<UserComponentProvider> sessionProvider;
    public final Provider<CrashReporter> crashReporterProvider;
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<IntTransform> intTransformProvider;
    public final Provider<AppStartup> appStartupProvider;
    public final Provider<EventQueueTracker> eventQueueTrackerProvider;
    public final Provider<PopupQueue> popupQueueProvider;
    public final Provider<ItemsRepository> itemsRepositoryProvider;
    public final Provider<AppDependencies> appDependenciesProvider;
    public final Provider<RibbonsCache> ribbonsCacheProvider;
    public final Provider<ListState> listStateProvider;

    public AppComponent3(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
        // Built first because the preferences, route and localized-context providers take it. A
        // blank final field cannot be read before it is assigned, so moving this below them would
        // not compile.
        this.contextProvider = ProviderUtil.memoize(new AppScopedProvider(multiTypeConsumer, 1));
        this.resourcesProvider = ProviderUtil.memoize(new ResourcesHolderProvider(multiTypeConsumer));
        this.databaseProvider = ProviderUtil.memoize(new AppDataProvider(multiTypeConsumer, this.contextProvider));
        // Kept only in a local variable, so nothing outside this constructor can reach this
        // provider. It is passed, together with the preferences provider, into the language
        // manager provider.
        Provider memoize = ProviderUtil.memoize(new RouteProvider(multiTypeConsumer, this.contextProvider));
        // Source of the LanguageManager behind getApiClient, which DataComponent and the analytics
        // adapters both use. Several providers below take it, so it must be assigned before them.
        this.apiClientProvider = ProviderUtil.memoize(new ScreenProvider(multiTypeConsumer, this.databaseProvider, memoize));
        this.sessionProvider = ProviderUtil.memoize(new ResourceProvider(multiTypeConsumer));
        // Needs both sessionProvider and apiClientProvider, so it must stay below both.
        this.crashReporterProvider = ProviderUtil.memoize(new UserLanguageProvider(multiTypeConsumer, this.sessionProvider, this.apiClientProvider));
        this.schedulerProvider = ProviderUtil.memoize(new LoggerProvider(multiTypeConsumer));
        this.intTransformProvider = ProviderUtil.memoize(new AnalyticsProvider(multiTypeConsumer, this.contextProvider));
        this.appStartupProvider = ProviderUtil.memoize(new SettingsProvider(multiTypeConsumer));
        // AnalyticsComponent2.HelperProvider reads this field directly, because there is no getter
        // for it.
        this.eventQueueTrackerProvider = ProviderUtil.memoize(new ConfigProvider(multiTypeConsumer));
        this.popupQueueProvider = ProviderUtil.memoize(new ProfileProvider(multiTypeConsumer));
        // Takes the language manager, popup queue and preferences providers, so all three must
        // already be assigned.
        this.itemsRepositoryProvider = ProviderUtil.memoize(new PreferencesProvider(multiTypeConsumer, this.apiClientProvider, this.popupQueueProvider, this.databaseProvider));
        this.appDependenciesProvider = ProviderUtil.memoize(new LocalizedContextProvider(multiTypeConsumer, this.contextProvider, this.apiClientProvider, this.databaseProvider));
        // Has no getter; DataComponent.ribbonRepositoryImpl reads this field directly.
        this.ribbonsCacheProvider = ProviderUtil.memoize(new ExperimentsProvider(multiTypeConsumer, this.apiClientProvider));
        // Depends on the items repository provider, so it comes last.
        this.listStateProvider = ProviderUtil.memoize(new InboxManagerProvider(multiTypeConsumer, this.itemsRepositoryProvider));
    }

    @Override
    public final TimeProvider createTracker() {
        // Dereferencing appModule makes a null module throw NullPointerException here. A new
        // TimeProvider is returned on each call, without going through any provider.
        this.appModule.getClass();
        return new TimeProvider();
    }

    @Override
    public final UserComponentProvider getSession() {
        return this.sessionProvider.get();
    }

    @Override
    public final Context getContext() {
        return this.contextProvider.get();
    }

    @Override
    public final AppPreferences getDatabase() {
        return this.databaseProvider.get();
    }

    @Override
    public final LanguageManager getApiClient() {
        return this.apiClientProvider.get();
    }

    @Override
    public final SchedulerProvider getRepository() {
        return this.schedulerProvider.get();
    }

    /**
     * Not an interface method. DataComponent.ApiHelperProvider calls it to supply AppStartup to
     * the HTTP client builder.
     */
    public final AppStartup getSettings() {
        return this.appStartupProvider.get();
    }

    /**
     * Not an interface method. DataComponent.getViewFactory calls it to build its view binding.
     */
    public final ItemsRepository getCart() {
        return this.itemsRepositoryProvider.get();
    }

    @Override
    public final Resources getResources() {
        return this.resourcesProvider.get();
    }

    @Override
    public final IntTransform getLogger() {
        return this.intTransformProvider.get();
    }

    @Override
    public final PopupQueue getProfile() {
        return this.popupQueueProvider.get();
    }
}
