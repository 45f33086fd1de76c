/*
 * Wraps the ProductCatalogAction from its provider in a new GenderDesignerRoute on each get()
 * call, with no other inputs.
 */
package app.deeplink2;

import app.catalog.di.CatalogPresenterProvider;
import app.feature.ProductCatalogAction;

public final class SingleDependencyProviderR implements inject.Provider {
  public final CatalogPresenterProvider loaderProvider;

  public SingleDependencyProviderR(CatalogPresenterProvider loaderProvider) {
    this.loaderProvider = loaderProvider;
  }

  @Override
  public final Object get() {
    // Throws ClassCastException if the provider yields a different type.
    ProductCatalogAction loader = (ProductCatalogAction) loaderProvider.get();
    return new GenderDesignerRoute(loader);
  }
}
