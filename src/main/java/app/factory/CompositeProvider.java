package app.factory;

import app.auth.AuthCoordinator;
import app.feature.MainAction;
import app.feature.ProductCatalogAction;
import app.navigation4.ScreenRouter;
import auth.AuthInteractor;

/**
 * Built with two providers, get() creates a ProductCategoryLink from their catalog and main
 * actions; built with a module and two providers, an AuthCoordinator from the global router and
 * the auth interactor that they give.
 */
public final class CompositeProvider implements inject.Provider {
  public final javax.inject.Provider first;

  public final javax.inject.Provider second;

  // Set only by the three-argument constructor.
  public final boolean auth;

  public CompositeProvider(javax.inject.Provider first, javax.inject.Provider second) {
    this.first = first;
    this.second = second;
    this.auth = false;
  }

  /**
   * The module is not kept.
   */
  public CompositeProvider(Object module, javax.inject.Provider routerProvider,
      javax.inject.Provider authInteractorProvider) {
    this.first = routerProvider;
    this.second = authInteractorProvider;
    this.auth = true;
  }

  @Override
  public final Object get() {
    if (auth) {
      return new AuthCoordinator((ScreenRouter) first.get(), (AuthInteractor) second.get());
    }
    return new ProductCategoryLink((ProductCatalogAction) first.get(), (MainAction) second.get());
  }
}
