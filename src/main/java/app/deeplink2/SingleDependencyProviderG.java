/*
 * Wraps the HomeAction from the MultiProvider in a new CategoryListRoute on each get() call.
 */
package app.deeplink2;

import app.factory.MultiProvider;
import app.feature.HomeAction;

public final class SingleDependencyProviderG implements inject.Provider {
  public final MultiProvider block;

  public SingleDependencyProviderG(MultiProvider block) {
    this.block = block;
  }

  @Override
  public final Object get() {
    // A non-HomeAction value fails this cast.
    HomeAction action = (HomeAction) block.get();
    return new CategoryListRoute(action);
  }
}
