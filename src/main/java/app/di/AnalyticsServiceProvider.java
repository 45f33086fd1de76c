/*
 * Assembles an AnalyticsManager from the adapters defined in AnalyticsComponent2. get fetches the
 * language manager, an account repository, the session object, the preferences and the context. It
 * then builds three trackers that share these dependencies and passes them, along with the same
 * dependencies, into the manager. Every call creates new trackers and a new manager. Whether the
 * dependencies themselves are reused depends on the components behind the adapters.
 */
package app.di;

import android.content.Context;

import analytics.FirebaseAnalyticsTracker;
import analytics.HighTouchAnalyticsTracker;
import analytics.BillyPixTracker;

import app.mapping.ClassDiscriminatorTrigger;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.ShopConfig;
import app.repository.AccountRepository;
import app.shop.AppPreferences;
import com.dratero.shop.core.analytics.AnalyticsManager;

import inject.Provider;
import inject.ProviderUtil;

public final class AnalyticsServiceProvider implements Provider {
    public final AnalyticsComponent2.DatabaseProvider languageManagerProvider;
    public final AnalyticsComponent2.ServicesProvider accountRepositoryProvider;
    public final AnalyticsComponent2.UserSessionProvider productViewModelProvider;
    public final AnalyticsComponent2.DatabaseHelperProvider appPreferencesProvider;
    public final AnalyticsComponent2.HelperProvider helperProvider;
    public final AnalyticsComponent2.ContextProvider contextProvider;

    public AnalyticsServiceProvider(ClassDiscriminatorTrigger classDiscriminatorTrigger, AnalyticsComponent2.DatabaseProvider databaseProvider, AnalyticsComponent2.ServicesProvider servicesProvider, AnalyticsComponent2.UserSessionProvider userSessionProvider, AnalyticsComponent2.DatabaseHelperProvider databaseHelperProvider, AnalyticsComponent2.HelperProvider helperProvider, AnalyticsComponent2.ContextProvider contextProvider) {
        this.languageManagerProvider = databaseProvider;
        this.accountRepositoryProvider = servicesProvider;
        this.productViewModelProvider = userSessionProvider;
        this.appPreferencesProvider = databaseHelperProvider;
        this.helperProvider = helperProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        LanguageManager languageManager = (LanguageManager) this.languageManagerProvider.get();
        // Calls getAccountRepository on the adapter's component directly instead of going through
        // get. The result is the same either way: a fresh repository from
        // DataComponent.accountRepositoryImpl.
        AccountRepository accountRepository = this.accountRepositoryProvider.component.getAccountRepository();
        // The raw adapters return Object, so a value of the wrong type shows up here as a
        // ClassCastException.
        UserComponentProvider productViewModel = (UserComponentProvider) this.productViewModelProvider.get();
        AppPreferences appPreferences = (AppPreferences) this.appPreferencesProvider.get();
        ProviderUtil.resolve(this.helperProvider);
        Context context = (Context) this.contextProvider.get();
        String str = ShopConfig.INSTANCE.getBaseHost();
        // A LinkedHashSet keeps insertion order, so iteration visits the trackers in the order
        // they are added below. A tracker equal to one already present would be dropped.
        java.util.Set<analytics.AnalyticsTracker> trackerList = new java.util.LinkedHashSet<>();
        trackerList.add(new FirebaseAnalyticsTracker(languageManager, accountRepository, appPreferences));
        trackerList.add(new HighTouchAnalyticsTracker(languageManager, accountRepository, appPreferences, context));
        // This tracker receives only the context and the account repository, unlike the two above,
        // which also take the language manager and the preferences.
        trackerList.add(new BillyPixTracker(context, accountRepository));
        // The trackers are handed over as a read-only set rather than as the raw set.
        return new AnalyticsManager(context, java.util.Collections.unmodifiableSet(trackerList), languageManager, accountRepository, productViewModel, appPreferences);
    }
}
