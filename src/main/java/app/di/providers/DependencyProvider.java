/*
 * Injection provider that assembles a new ErrorMessageMapper on every get call, pulling one value
 * from each of its four providers at that moment; nothing is cached, so each caller receives its
 * own mapper.
 */
package app.di.providers;

import android.content.res.Resources;

import app.feature.ConfigInteractor;
import app.errorhandling.ErrorHandler;

import app.remoteconfig.LanguageManager;

import javax.inject.Provider;

public final class DependencyProvider implements Provider {
    public final Provider<Resources> resources;
    /**
     * Holds an ErrorHandler provider despite its name; its value becomes the mapper's second
     * argument.
     */
    public final Provider<ErrorHandler> configStore;
    public final Provider<ConfigInteractor> configInteractor;
    public final Provider<LanguageManager> languageManager;

    public DependencyProvider(Provider<ConfigInteractor> configInteractor, Provider<ErrorHandler> configStore, Provider<Resources> resources, Provider<LanguageManager> languageManager) {
        this.configInteractor = configInteractor;
        this.configStore = configStore;
        this.resources = resources;
        this.languageManager = languageManager;
    }

    @Override
    public final Object get() {
        return new ErrorMessageMapper(this.configInteractor.get(), this.configStore.get(), this.resources.get(), this.languageManager.get());
    }
}
