package app.factory;

import app.feature.MainAction;
import app.feature.ProductCatalogAction;

/**
 * Built with two providers, get() creates a ProductCategoryLink from their catalog and main
 * actions; built with a module and two providers, the app component's AuthCoordinator.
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
      // The graph's AuthInteractor provider takes its providers in the app component's order, not
      // the interactor's: the coordinator is built as the activity's is.
      return ((app.di2.AppComponent) com.dratero.shop.App.getComponent()).createActivityComponent();
    }
    return new ProductCategoryLink((ProductCatalogAction) first.get(), (MainAction) second.get());
  }
}
