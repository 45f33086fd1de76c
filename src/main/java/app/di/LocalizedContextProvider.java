/*
 * Builds an AppDependencies from the context, language manager and app preferences that three
 * providers give when get() runs; the module is held but never read.
 */
package app.di;

import android.content.Context;

import app.remoteconfig.AppDependencies;
import app.remoteconfig.LanguageManager;
import app.shop.AppPreferences;

import inject.Provider;

/**
 * Returns new app dependencies (context, language, preferences) per call; the component memoizes them.
 */
public final class LocalizedContextProvider implements Provider {
    public final MultiTypeConsumer appModule;
    public final Provider<Context> contextProvider;
    public final Provider<LanguageManager> languageManagerProvider;
    public final Provider<AppPreferences> appPreferencesProvider;

    public LocalizedContextProvider(MultiTypeConsumer multiTypeConsumer, Provider<Context> contextProvider, Provider<LanguageManager> languageManagerProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.appModule = multiTypeConsumer;
        this.contextProvider = contextProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public final Object get() {
        // Asks each of the three providers once per call, so whether two results share a context,
        // manager or preferences depends on those providers, not on this class.
        return new AppDependencies(this.contextProvider.get(), this.languageManagerProvider.get(), this.appPreferencesProvider.get());
    }
}
