/*
 * Holds the six providers that BrandPresenterFactory reads each time it builds a BrandViewModel,
 * so one holder can serve every brand screen. Nothing here calls get(); the factory calls it at
 * creation time. The fields are public, final and set only once, in the constructor.
 */
package brand;

import app.brands3.BrandLoader;

import app.catalog.di.CatalogComponent;

import app.di.providers.DependencyProvider;

import inject.Provider;

public final class BrandPresenterDependencies {

    public final CatalogComponent.CurrencyProvider resourcesProvider;
    public final CatalogComponent.AnalyticsProvider analyticsProvider;
    public final CatalogComponent.ProfileProvider preferencesProvider;
    public final CatalogComponent.ContextProvider contextProvider;
    public final DependencyProvider routerProvider;
    public final Provider<BrandLoader> repositoryProvider;

    /**
     * Stores each argument as given, with no null checks, so a null provider is only noticed when
     * the factory later calls get() on it. The parameters come in a different order from the
     * fields, but each has its own type, so passing them in the wrong order fails to compile.
     */
    public BrandPresenterDependencies(
            Provider<BrandLoader> repositoryProvider,
            CatalogComponent.AnalyticsProvider analyticsProvider,
            CatalogComponent.ProfileProvider preferencesProvider,
            CatalogComponent.CurrencyProvider resourcesProvider,
            DependencyProvider routerProvider,
            CatalogComponent.ContextProvider contextProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.resourcesProvider = resourcesProvider;
        this.routerProvider = routerProvider;
        this.contextProvider = contextProvider;
    }
}
