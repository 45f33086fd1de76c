/*
 * Builds a CrashReporter from the current session and the language manager, resolving both through
 * their providers inside get. The reporter therefore receives whatever those providers return at
 * the moment of the call.
 */
package app.di;

import app.remoteconfig.CrashReporter;
import app.remoteconfig.LanguageManager;

import inject.Provider;

/**
 * Returns a new crash reporter over the session and the language per call; the component memoizes it.
 */
public final class UserLanguageProvider implements Provider {
    public final MultiTypeConsumer appModule;
    /**
     * This is only resolved inside get, not in the constructor, so creating this provider does not
     * build the session.
     */
    public final Provider<UserComponentProvider> sessionProvider;
    public final Provider<LanguageManager> languageManagerProvider;

    public UserLanguageProvider(MultiTypeConsumer multiTypeConsumer, Provider<UserComponentProvider> sessionProvider, Provider<LanguageManager> languageManagerProvider) {
        this.appModule = multiTypeConsumer;
        this.sessionProvider = sessionProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        return new CrashReporter(this.sessionProvider.get(), this.languageManagerProvider.get());
    }
}
