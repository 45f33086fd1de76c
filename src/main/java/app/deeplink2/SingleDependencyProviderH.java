/*
 * Wraps the InboxLayoutHolder from its provider in a new InboxRoute on each get() call.
 */
package app.deeplink2;

import app.inbox.InboxLayoutHolder;
import inbox.InboxPresenterProvider;

public final class SingleDependencyProviderH implements inject.Provider {
  public final InboxPresenterProvider view;

  public SingleDependencyProviderH(InboxPresenterProvider view) {
    this.view = view;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException if the provider yields a different type.
    InboxLayoutHolder holder = (InboxLayoutHolder) view.get();
    return new InboxRoute(holder);
  }
}
