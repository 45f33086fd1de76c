/*
 * Builds a new NewItemsRoute on every get() call from three values fetched at call time: a
 * Context, a ProductCatalogAction and a MainAction. Each value comes from its own provider, and
 * nothing is stored between calls.
 */
package app.deeplink2;

import android.content.Context;

import app.catalog.di.CatalogPresenterProvider;
import app.di2.AppComponent;
import app.flow.DependencyProvider;
import app.feature.MainAction;
import app.feature.ProductCatalogAction;

public final class ContextTripleProviderN implements inject.Provider {
  /**
   * Supplies the Context that is passed first to the route.
   */
  public final AppComponent.ContextProvider context;

  public final CatalogPresenterProvider loaderProvider;

  public final DependencyProvider configProvider;

  public ContextTripleProviderN(AppComponent.ContextProvider context,
      CatalogPresenterProvider loaderProvider, DependencyProvider configProvider) {
    this.context = context;
    this.loaderProvider = loaderProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // The Context is resolved first, then the loader, then the config. A ClassCastException
    // follows if any provider yields an unexpected type.
    Context appContext = (Context) context.get();
    ProductCatalogAction loader = (ProductCatalogAction) loaderProvider.get();
    MainAction config = (MainAction) configProvider.get();
    return new NewItemsRoute(appContext, loader, config);
  }
}
