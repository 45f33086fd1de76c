package app.deeplink2;

import android.content.Context;

import app.deeplink4.DeepLinkHandlersProvider;
import app.di2.AppComponent;
import app.flow.DependencyProvider;
import app.navigation4.ScreenRouter;
import cart.feature.SourceProvider;
import deeplink2.DeepLinkRouter;
import app.feature.CartAction;
import app.feature.MainAction;
import app.flow.MainNavigator;
import dagger.internal.DoubleCheck;

import java.util.Set;

/**
 * type picks the binding: 0 gives CheckoutRoute, 1 gives MainNavigator, and anything else
 * gives DeepLinkRouter. Both providers must match the chosen type.
 */
public final class MultiBindingProvider implements inject.Provider {
  // Which binding get() serves, set by the constructor that was used.
  public final int type;

  public final inject.Provider first;

  public final inject.Provider second;

  /**
   * The module is not stored. Only first, second and the caller-chosen type decide what get()
   * returns.
   */
  public MultiBindingProvider(Object module, inject.Provider first, inject.Provider second, int type) {
    this.type = type;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        {
          CartAction client = (CartAction) ((SourceProvider) first).get();
          MainAction config = (MainAction) ((DependencyProvider) second).get();
          return new CheckoutRoute(client, config);
        }
      case 1:
        {
          Context context = (Context) ((AppComponent.ContextProvider) first).get();
          ScreenRouter router = (ScreenRouter) ((AppComponent.AuthProvider) second).get();
          return new MainNavigator(context, router);
        }
      default:
        {
          // The set of handlers is a raw Set, so an element of the wrong type is not caught until
          // the router uses it.
          Set handlers = (Set) ((DeepLinkHandlersProvider) first).get();
          // The main router is handed over wrapped by DoubleCheck.provider rather than resolved here.
          javax.inject.Provider routers = DoubleCheck.provider((AppComponent.SessionProvider) second);
          return new DeepLinkRouter(handlers, routers);
        }
    }
  }

  /**
   * This constructor always selects the CheckoutRoute branch.
   */
  public MultiBindingProvider(SourceProvider first, DependencyProvider second) {
    type = 0;
    this.first = first;
    this.second = second;
  }
}
