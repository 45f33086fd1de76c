/*
 * Wraps the MainAction from its provider in a new AlphabeticalRoute on each get() call.
 */
package app.deeplink2;

import app.flow.DependencyProvider;
import app.feature.MainAction;

public final class SingleDependencyProviderO implements inject.Provider {
  public final DependencyProvider config;

  public SingleDependencyProviderO(DependencyProvider config) {
    this.config = config;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException if the provider yields a different type.
    MainAction action = (MainAction) config.get();
    return new AlphabeticalRoute(action);
  }
}
