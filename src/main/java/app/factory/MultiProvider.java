package app.factory;

import android.content.Context;

import app.deeplink2.GenderCollectionRoute;
import app.feature.MainAction;
import app.feature.ProductCatalogAction;
import app.navigation4.RootRouter;

/**
 * Which object get() creates depends on type: 0 a SalesLink and 1 a GenderCollectionRoute, both
 * from the catalog and main actions of the two providers; any other type the home tab's
 * HomeNavigator, from a context and the root router.
 */
public final class MultiProvider implements inject.Provider {
  public final javax.inject.Provider first;

  public final javax.inject.Provider second;

  public final int type;

  public MultiProvider(javax.inject.Provider first, javax.inject.Provider second, int type) {
    this.first = first;
    this.second = second;
    this.type = type;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        return new SalesLink((ProductCatalogAction) first.get(), (MainAction) second.get());
      case 1:
        return new GenderCollectionRoute((ProductCatalogAction) first.get(), (MainAction) second.get());
      default:
        return new HomeNavigator((Context) first.get(), (RootRouter) second.get());
    }
  }
}
