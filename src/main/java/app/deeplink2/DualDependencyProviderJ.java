/*
 * Builds a new MyOrdersRoute on every get() call from a MainAction and a MyAccountAction, both
 * fetched at call time.
 */
package app.deeplink2;

import app.flow.DependencyProvider;
import app.navigation3.StoredProviderFactory;
import app.feature.MainAction;
import app.feature.MyAccountAction;

public final class DualDependencyProviderJ implements inject.Provider {
  public final DependencyProvider config;

  public final StoredProviderFactory factory;

  public DualDependencyProviderJ(DependencyProvider config, StoredProviderFactory factory) {
    this.config = config;
    this.factory = factory;
  }

  @Override
  public final Object get() {
    // The MainAction is read before the factory is asked for the account action. A mismatched type
    // fails with a ClassCastException.
    MainAction action = (MainAction) config.get();
    MyAccountAction accountAction = (MyAccountAction) factory.get();
    return new MyOrdersRoute(action, accountAction);
  }
}
