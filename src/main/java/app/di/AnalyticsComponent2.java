/*
 * Exposes an AnalyticsManager through a provider field and defines small Provider adapters that
 * pull single dependencies out of AppComponent3 or a DataComponent, so AnalyticsServiceProvider
 * can request each one separately. Each adapter holds only the component it was built with and
 * asks that component again on every get call. Any sharing or reuse therefore happens in the
 * component, not in the adapter. The adapters implement the raw Provider type and return Object,
 * so callers must cast each result to the type they expect.
 */
package app.di;

import android.content.Context;

import analytics.EventQueueTracker;

import app.remoteconfig.LanguageManager;
import app.shop.AppPreferences;
import com.dratero.shop.core.analytics.AnalyticsManager;

import preconditions.Checks;

import inject.Provider;

public final class AnalyticsComponent2 implements AnalyticsComponent {
    /**
     * Public and not final, so it is assigned from outside after construction. Until then, both
     * getters below throw NullPointerException.
     */
    public Provider<AnalyticsManager> analyticsProvider;

    @Override
    public final AnalyticsManager getAnalytics2() {
        return this.analyticsProvider.get();
    }

    /**
     * Does the same lookup as getAnalytics2; both return whatever analyticsProvider yields on that
     * call.
     */
    public final AnalyticsManager getAnalytics() {
        return this.analyticsProvider.get();
    }

    /**
     * Yields the LanguageManager from AppComponent3.getApiClient rather than anything database
     * related, checked with Checks.checkNotNull before it is returned.
     */
    public static final class DatabaseProvider implements Provider {
        public final AppComponent3 component;

        public DatabaseProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            LanguageManager languageManager = this.component.getApiClient();
            Checks.checkNotNull(languageManager);
            return languageManager;
        }
    }

    public static final class ServicesProvider implements Provider {
        public final AppComponent2 component;

        /**
         * Accepts only a DataComponent but stores it as AppComponent2. get then reaches
         * DataComponent.getAccountRepository, which builds a new account repository on every call.
         */
        public ServicesProvider(DataComponent dataComponent) {
            this.component = dataComponent;
        }

        @Override
        public final Object get() {
            return this.component.getAccountRepository();
        }
    }

    /**
     * Yields the UserComponentProvider from AppComponent3.getSession.
     */
    public static final class UserSessionProvider implements Provider {
        public final AppComponent3 component;

        public UserSessionProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            UserComponentProvider productViewModel = this.component.getSession();
            Checks.checkNotNull(productViewModel);
            return productViewModel;
        }
    }

    /**
     * Yields the AppPreferences from AppComponent3.getDatabase.
     */
    public static final class DatabaseHelperProvider implements Provider {
        public final AppComponent3 component;

        public DatabaseHelperProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            AppPreferences appPreferences = this.component.getDatabase();
            Checks.checkNotNull(appPreferences);
            return appPreferences;
        }
    }

    public static final class HelperProvider implements Provider {
        public final AppComponent3 component;

        public HelperProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            // Reads the public eventQueueTrackerProvider field directly, because AppComponent3 has
            // no getter for the event queue tracker.
            EventQueueTracker eventQueueTracker = this.component.eventQueueTrackerProvider.get();
            Checks.checkNotNull(eventQueueTracker);
            return eventQueueTracker;
        }
    }

    public static final class ContextProvider implements Provider {
        public final AppComponent3 component;

        public ContextProvider(AppComponent3 appComponent3) {
            this.component = appComponent3;
        }

        @Override
        public final Object get() {
            Context context = this.component.getContext();
            Checks.checkNotNull(context);
            return context;
        }
    }
}
