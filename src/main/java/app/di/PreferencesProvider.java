/*
 * Builds an InAppMessageRepository from the language manager, pop-up queue and app preferences
 * that three providers give when get() runs; the module is held but never read.
 */
package app.di;

import app.remoteconfig.InAppMessageRepository;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.PopupQueue;
import app.shop.AppPreferences;

import inject.Provider;

/**
 * Returns a new in-app message repository (the ItemsRepository) per call; the component memoizes it.
 */
public final class PreferencesProvider implements Provider {
    public final MultiTypeConsumer appModule;
    public final Provider<LanguageManager> languageManagerProvider;
    public final Provider<PopupQueue> popupQueueProvider;
    public final Provider<AppPreferences> appPreferencesProvider;

    public PreferencesProvider(MultiTypeConsumer multiTypeConsumer, Provider<LanguageManager> languageManagerProvider, Provider<PopupQueue> popupQueueProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.appModule = multiTypeConsumer;
        this.languageManagerProvider = languageManagerProvider;
        this.popupQueueProvider = popupQueueProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new repository and asks every provider once, so two repositories share
        // a pop-up queue only when its provider returns the same one.
        return new InAppMessageRepository(this.languageManagerProvider.get(), this.popupQueueProvider.get(), this.appPreferencesProvider.get());
    }
}
