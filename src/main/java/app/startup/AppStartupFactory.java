package app.startup;

import android.content.Context;

import com.dratero.shop.core.analytics.AnalyticsManager;

import nl.c_2;

import app.shop.AppPreferences;

import app.remoteconfig.CompletableProvider;
import app.remoteconfig.RemoteConfigProvider;

/**
 * Each get() pulls all five dependencies afresh and builds a new interactor; whether they are
 * shared depends on the providers passed in.
 */
public final class AppStartupFactory implements c_2<AppUpdateInteractor> {
    public final c_2<AppPreferences> configProvider;
    public final c_2<CompletableProvider> settingsProvider;
    public final c_2<AnalyticsManager> analyticsProvider;
    public final c_2<RemoteConfigProvider> repositoryProvider;
    public final c_2<Context> contextProvider;

    public AppStartupFactory(c_2<AppPreferences> provider, c_2<CompletableProvider> provider2, c_2<AnalyticsManager> provider3, c_2<RemoteConfigProvider> provider4, c_2<Context> provider5) {
        this.configProvider = provider;
        this.settingsProvider = provider2;
        this.analyticsProvider = provider3;
        this.repositoryProvider = provider4;
        this.contextProvider = provider5;
    }

    @Override
    public final AppUpdateInteractor get() {
        // Dependencies are fetched in constructor-argument order; the context is resolved last,
        // inside the call.
        final AppPreferences configProvider = this.configProvider.get();
        final CompletableProvider settingsProvider = this.settingsProvider.get();
        final AnalyticsManager analyticsProvider = this.analyticsProvider.get();
        final RemoteConfigProvider repositoryProvider = this.repositoryProvider.get();
        return new AppUpdateInteractor(configProvider, settingsProvider, analyticsProvider, repositoryProvider, this.contextProvider.get());
    }
}
