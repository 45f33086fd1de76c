package app.di;

import android.content.Context;

import app.shop.AppPreferences;

import inject.Provider;

/**
 * Returns new app preferences over the context per call; the component memoizes them.
 */
public final class AppDataProvider implements Provider {
    public final MultiTypeConsumer appModule;
    public final Provider<Context> contextProvider;

    public AppDataProvider(MultiTypeConsumer multiTypeConsumer, Provider<Context> contextProvider) {
        this.appModule = multiTypeConsumer;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new AppPreferences(this.contextProvider.get());
    }
}
