/*
 * Creates an AppUpdateInteractor from five providers, resolving every provider on each get() call,
 * so every call yields a new interactor. The constructor takes raw Provider arguments and stores
 * them in typed fields unchecked. The caller must therefore pass them in the order preferences,
 * completable provider, analytics, remote config, context. A mismatch surfaces only as a
 * ClassCastException once get() runs.
 */
package app.startup;

import android.content.Context;

import com.dratero.shop.core.analytics.AnalyticsManager;

import dagger.internal.Provider;

import app.shop.AppPreferences;

import app.remoteconfig.CompletableProvider;
import app.remoteconfig.RemoteConfigProvider;

public final class AppStartupFactory implements Provider<AppUpdateInteractor> {
    public final Provider<AppPreferences> configProvider;
    public final Provider<CompletableProvider> settingsProvider;
    public final Provider<AnalyticsManager> analyticsProvider;
    public final Provider<RemoteConfigProvider> repositoryProvider;
    public final Provider<Context> contextProvider;

    public AppStartupFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.configProvider = provider;
        this.settingsProvider = provider2;
        this.analyticsProvider = provider3;
        this.repositoryProvider = provider4;
        this.contextProvider = provider5;
    }

    @Override
    public final AppUpdateInteractor get() {
        final AppPreferences configProvider = this.configProvider.get();
        final CompletableProvider settingsProvider = this.settingsProvider.get();
        final AnalyticsManager analyticsProvider = this.analyticsProvider.get();
        final RemoteConfigProvider repositoryProvider = this.repositoryProvider.get();
        // Values reach the AppUpdateInteractor constructor in field order, with the Context
        // resolved last, inline.
        return new AppUpdateInteractor(configProvider, settingsProvider, analyticsProvider, repositoryProvider, this.contextProvider.get());
    }
}
