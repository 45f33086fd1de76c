package app.deeplink2;

import com.dratero.shop.App;

import app.di.AppInstanceHolder;
import app.di2.AppComponent;
import app.flow.DependencyProvider;
import app.navigation4.RootRouter;
import checkout.CheckoutNavigator;
import checkout.HttpHeaderUtils;
import app.feature.MainAction;

/**
 * A caller-chosen type picks the binding: 0 gives an AllBrandsRoute, 1 gives the stored App, and
 * anything else gives a CheckoutNavigator.
 */
public final class AppScopedProvider implements inject.Provider {
  // Which binding get() serves, set by the constructor that was used.
  public final int type;

  public final Object dependency;

  /**
   * The caller must pair dependency with type. A mismatch leads to a ClassCastException inside
   * get().
   */
  public AppScopedProvider(Object dependency, int type) {
    this.type = type;
    this.dependency = dependency;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        {
          MainAction config = (MainAction) ((DependencyProvider) dependency).get();
          return new AllBrandsRoute(config);
        }
      case 1:
        // Returns the same application object on every call, with no new instance built.
        return (App) ((AppInstanceHolder) dependency).application;
      default:
        {
          RootRouter router = (RootRouter) ((AppComponent.AppKeyProvider) dependency).get();
          return new CheckoutNavigator(router);
        }
    }
  }

  /**
   * This constructor always selects the CheckoutNavigator branch. The module argument is not kept.
   */
  public AppScopedProvider(HttpHeaderUtils module, AppComponent.AppKeyProvider router) {
    type = 2;
    this.dependency = router;
  }
}
