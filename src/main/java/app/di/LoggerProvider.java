/*
 * Returns a new AppSchedulers on each get. A null appModule makes the getClass call throw
 * NullPointerException first. AppComponent3 wraps this provider with memoize as schedulerProvider.
 */
package app.di;

import app.remoteconfig.AppSchedulers;

import inject.Provider;

public final class LoggerProvider implements Provider {
    public final MultiTypeConsumer appModule;

    public LoggerProvider(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
    }

    @Override
    public final Object get() {
        this.appModule.getClass();
        return new AppSchedulers();
    }
}
