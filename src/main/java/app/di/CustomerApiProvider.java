/*
 * Holds two providers whose getters fetch a GenderSelectionManager and an AccountRepository on
 * each call, plus nested provider classes that each read one object from an AppComponent. Each
 * nested factory stores the component when it is built and reads from it only inside get(), so
 * nothing is resolved while the graph is wired. SessionFactory and RepositoryFactory null-check
 * the result before returning it, and the other four return whatever the component gives. The
 * outer fields are public and are not set in this class, so the getters throw NullPointerException
 * until a provider is assigned.
 */
package app.di;

import app.account2.AccountRepository;

import app.remoteconfig.GenderSelectionManager;

import app.remoteconfig.LanguageManager;

import app.remoteconfig.RemoteConfigProvider;

import dagger.internal.Provider;

public final class CustomerApiProvider implements CustomerApi {
    public ApiFactory dataModule;
    public Provider<GenderSelectionManager> sessionProvider;
    public Provider<AccountRepository> settingsProvider;

    /**
     * Returns whatever the provider yields on this call; whether repeated calls share one instance
     * is up to the provider.
     */
    public final GenderSelectionManager getSession() {
        return sessionProvider.get();
    }

    public final AccountRepository getSettings() {
        return settingsProvider.get();
    }

    public static final class SessionFactory implements Provider {
        public final AppComponent source;

        public SessionFactory(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            RemoteConfigProvider o2 = this.source.remoteConfigProvider();
            // Preconditions.checkNotNull throws NullPointerException if the component returns
            // null, so a missing binding fails here instead of at first use.
            dagger.internal.Preconditions.checkNotNull(o2);
            return o2;
        }
    }

    public static final class ApiFactory implements Provider {
        public final AppComponent source;

        public ApiFactory(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            // There is no null check here, unlike SessionFactory, so a null from the component
            // reaches the caller unchanged.
            return this.source.genderSelectionManager();
        }
    }

    public static final class ConfigFactory implements Provider {
        public final AppComponent source;

        public ConfigFactory(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            return this.source.config();
        }
    }

    public static final class ClientFactory implements Provider {
        public final AppComponent source;

        public ClientFactory(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            return this.source.cacheProvider();
        }
    }

    public static final class StoreFactory implements Provider {
        public final AppComponent source;

        public StoreFactory(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            return this.source.resultProcessor();
        }
    }

    public static final class RepositoryFactory implements Provider {
        public final AppComponent source;

        public RepositoryFactory(AppComponent appComponent) {
            this.source = appComponent;
        }

        @Override
        public final Object get() {
            LanguageManager b2 = this.source.languageManager();
            dagger.internal.Preconditions.checkNotNull(b2);
            return b2;
        }
    }
}
