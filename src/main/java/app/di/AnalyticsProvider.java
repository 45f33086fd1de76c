package app.di;

import android.content.Context;

import app.remoteconfig.DimenResolver;

import inject.Provider;

/**
 * Returns a new dimension resolver (the IntTransform) over the context per call; the component memoizes it.
 */
public final class AnalyticsProvider implements Provider {
    public final MultiTypeConsumer appModule;
    public final Provider<Context> contextProvider;

    public AnalyticsProvider(MultiTypeConsumer multiTypeConsumer, Provider<Context> contextProvider) {
        this.appModule = multiTypeConsumer;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new DimenResolver(this.contextProvider.get());
    }
}
