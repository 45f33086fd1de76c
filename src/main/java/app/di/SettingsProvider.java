/*
 * Returns a new AppStartup on each get. A null appModule makes the getClass call throw
 * NullPointerException first. AppComponent3 wraps this provider with memoize as
 * appStartupProvider.
 */
package app.di;

import app.remoteconfig.AppStartup;

import inject.Provider;

public final class SettingsProvider implements Provider {
    public final MultiTypeConsumer appModule;

    public SettingsProvider(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
    }

    @Override
    public final Object get() {
        this.appModule.getClass();
        return new AppStartup();
    }
}
