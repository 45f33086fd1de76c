/*
 * Each get reads the device-info provider and then the preferences provider, casts their values to
 * ProductRepository and GenderRepository, and returns a new ProductPromotionRepositories, since
 * nothing is cached.
 */
package app.brands3;

import app.catalog.di.CatalogComponent;
import app.repository.GenderRepository;
import app.repository.ProductRepository;
import inject.Provider;

/**
 * Builds a ProductPromotionRepositories from a product repository and a gender repository.
 */
public final class StateFactory implements Provider {
  public final CatalogComponent.DeviceInfoProvider firstProvider;
  public final CatalogComponent.PreferencesProvider secondProvider;
  public StateFactory(CatalogComponent.DeviceInfoProvider firstProvider, CatalogComponent.PreferencesProvider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public final Object get() {
    // A value of the wrong type from either provider makes its cast throw ClassCastException, so
    // no object is built.
    ProductRepository productRepository = (ProductRepository) this.firstProvider.get();
    GenderRepository genderRepository = (GenderRepository) this.secondProvider.get();
    return new ProductPromotionRepositories(productRepository, genderRepository);
  }
}
