/*
 * Builds a ProductDependencies on every get call from five injected providers: the values from the
 * first four are cast to CatalogConfig, AccountRepository, BrandCategoryRepository and
 * ExperimentFlags, and the Resources provider is already typed, so its value needs no cast. The
 * five values are passed to the constructor in that order. Nothing is cached, so whether any part
 * is shared depends only on the providers supplied.
 */
package app.brands3;

import android.content.res.Resources;

import app.catalog.di.CatalogComponent;
import app.remoteconfig.ExperimentFlags;
import app.repository.AccountRepository;
import app.repository.CatalogConfig;

import app.shop.BrandCategoryRepository;

import inject.Provider;

public final class ContextFactory implements Provider {
  public final CatalogComponent.StorageProvider firstProvider;
  public final CatalogComponent.ClockProvider secondProvider;
  public final CatalogComponent.AnalyticsEventsProvider thirdProvider;
  public final CatalogComponent.TrackerProvider fourthProvider;
  public final Provider<Resources> resourcesProvider;
  public ContextFactory(CatalogComponent.StorageProvider firstProvider, CatalogComponent.ClockProvider secondProvider,
      CatalogComponent.AnalyticsEventsProvider thirdProvider, CatalogComponent.TrackerProvider fourthProvider,
      CatalogComponent.ResourcesProvider resourcesProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * A provider that returns a value of another type makes its cast throw ClassCastException before
   * any ProductDependencies is built.
   */
  @Override
  public final Object get() {
    CatalogConfig storage = (CatalogConfig) this.firstProvider.get();
    AccountRepository clock = (AccountRepository) this.secondProvider.get();
    BrandCategoryRepository eventLogger = (BrandCategoryRepository) this.thirdProvider.get();
    ExperimentFlags emitLogger = (ExperimentFlags) this.fourthProvider.get();
    Resources resources = this.resourcesProvider.get();
    return new ProductDependencies(storage, clock, eventLogger, emitLogger, resources);
  }
}
