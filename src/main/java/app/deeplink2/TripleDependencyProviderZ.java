package app.deeplink2;

import app.di2.AppComponent;
import app.factory.MultiProvider;
import app.flow.DependencyProvider;
import app.remoteconfig.LanguageManager;
import app.feature.HomeAction;
import app.feature.MainAction;

/**
 * Builds a new DesignersLink on every get() call from a MainAction, a HomeAction and a
 * LanguageManager, each fetched from its own provider at call time.
 */
public final class TripleDependencyProviderZ implements inject.Provider {
  public final DependencyProvider config;

  public final MultiProvider block;

  public final AppComponent.ProfileProvider store;

  public TripleDependencyProviderZ(DependencyProvider config, MultiProvider block,
      AppComponent.ProfileProvider store) {
    this.config = config;
    this.block = block;
    this.store = store;
  }

  @Override
  public final Object get() {
    // The three values are fetched in constructor-argument order: config, then block, then store.
    // A provider that yields an unexpected type throws ClassCastException before the link is
    // built.
    MainAction action = (MainAction) config.get();
    HomeAction homeAction = (HomeAction) block.get();
    LanguageManager languageManager = (LanguageManager) store.get();
    return new DesignersLink(action, homeAction, languageManager);
  }
}
