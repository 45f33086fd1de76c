/*
 * Builds a new SubscribeSettingsRoute on every get() call from an InvalidationObserver and a
 * MainAction, both fetched at call time.
 */
package app.deeplink2;

import app.data.InvalidationObserver;
import app.flow.DependencyProvider;
import app.menu.di.CartSessionProvider;
import app.feature.MainAction;

public final class DualDependencyProviderP implements inject.Provider {
  public final CartSessionProvider client;

  public final DependencyProvider store;

  public DualDependencyProviderP(CartSessionProvider client, DependencyProvider store) {
    this.client = client;
    this.store = store;
  }

  @Override
  public final Object get() {
    // The observer is resolved before the config. A provider that yields another type fails with a
    // ClassCastException.
    InvalidationObserver observer = (InvalidationObserver) client.get();
    MainAction config = (MainAction) store.get();
    return new SubscribeSettingsRoute(observer, config);
  }
}
