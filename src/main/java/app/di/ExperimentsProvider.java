/*
 * Builds a RibbonsCache from the language manager that its provider gives when get() runs; the
 * module is held but never read.
 */
package app.di;

import app.remoteconfig.LanguageManager;
import app.remoteconfig.RibbonsCache;

import inject.Provider;

/**
 * Returns a new ribbons cache per call; the component memoizes it.
 */
public final class ExperimentsProvider implements Provider {
    public final MultiTypeConsumer appModule;
    public final Provider<LanguageManager> languageManagerProvider;

    public ExperimentsProvider(MultiTypeConsumer multiTypeConsumer, Provider<LanguageManager> languageManagerProvider) {
        this.appModule = multiTypeConsumer;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public final Object get() {
        // Each call makes a new cache.
        return new RibbonsCache(this.languageManagerProvider.get());
    }
}
