/*
 * Builds a new SearchLink on every get() call from a ProductCatalogAction and a MainAction, each
 * pulled fresh from its own provider at call time. Nothing is cached between calls.
 */
package app.deeplink2;

import app.catalog.di.CatalogPresenterProvider;
import app.flow.DependencyProvider;
import app.feature.MainAction;
import app.feature.ProductCatalogAction;

public final class CachedPairProviderA implements inject.Provider {
  public final CatalogPresenterProvider loaderProvider;

  public final DependencyProvider configProvider;

  public CachedPairProviderA(CatalogPresenterProvider loaderProvider,
      DependencyProvider configProvider) {
    this.loaderProvider = loaderProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // The loader is fetched before the config. A provider that yields any other type fails here
    // with a ClassCastException.
    ProductCatalogAction loader = (ProductCatalogAction) loaderProvider.get();
    MainAction config = (MainAction) configProvider.get();
    return new SearchLink(loader, config);
  }
}
