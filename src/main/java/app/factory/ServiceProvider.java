package app.factory;

import app.deeplink2.ProductsDesignerRoute;
import app.feature.ProductCatalogAction;
import dagger.internal.DoubleCheck;

/**
 * Which object get() creates depends on type: 0 a ForceLogoutLink that takes the signed-in state
 * from the provider on first use, 1 a ProductsDesignerRoute from the provider's catalog action;
 * any other type hands on the provider's object as it is.
 */
public final class ServiceProvider implements inject.Provider {
  public final javax.inject.Provider provider;

  public final int type;

  public ServiceProvider(javax.inject.Provider provider, int type) {
    this.provider = provider;
    this.type = type;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object get() {
    switch (type) {
      case 0:
        return new ForceLogoutLink(DoubleCheck.lazy(provider));
      case 1:
        return new ProductsDesignerRoute((ProductCatalogAction) provider.get());
      default:
        return provider.get();
    }
  }
}
