/*
 * Implements Provider by constructing a ProductCatalogFilterInteractor from six injected
 * providers. The constructor only stores them, and nothing is resolved until get. get asks each
 * provider once, casts each result to the matching constructor parameter type and builds the
 * interactor.
 */
package app.catalog.di;

import app.brands3.ProductCatalogFilterInteractor;
import app.brands3.ProductDependencies;
import app.remoteconfig.LanguageManager;
import app.repository.BrandRepository3;
import app.repository.CategoryRepository;
import app.repository.RibbonSource;
import com.dratero.shop.core.analytics.AnalyticsManager;
import inject.Provider;
import modules.ParentComponent;

/**
 * Builds the filter interactor of one catalog screen scope from the catalog component's providers;
 * the scope factories memoize it, so the screen and its filter screens share one.
 */
public final class ProductCatalogInteractorProvider implements Provider<ProductCatalogFilterInteractor> {
    public final ParentComponent scope;
    public final CatalogComponent.AnalyticsProvider analyticsProvider;
    /**
     * A raw Provider, so its value is only checked by the ProductDependencies cast in get.
     */
    public final Provider productDependenciesProvider;
    public final CatalogComponent.EventBusProvider categoryRepositoryProvider;
    public final CatalogComponent.SessionProvider brandRepositoryProvider;
    public final CatalogComponent.ThemeProvider languageManagerProvider;
    public final CatalogComponent.LoggerProvider ribbonSourceProvider;

    public ProductCatalogInteractorProvider(ParentComponent scope, CatalogComponent.AnalyticsProvider analyticsProvider, Provider productDependenciesProvider, CatalogComponent.EventBusProvider categoryRepositoryProvider, CatalogComponent.SessionProvider brandRepositoryProvider, CatalogComponent.ThemeProvider languageManagerProvider, CatalogComponent.LoggerProvider ribbonSourceProvider) {
        this.scope = scope;
        this.analyticsProvider = analyticsProvider;
        this.productDependenciesProvider = productDependenciesProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
        this.brandRepositoryProvider = brandRepositoryProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.ribbonSourceProvider = ribbonSourceProvider;
    }

    @Override
    public ProductCatalogFilterInteractor get() {
        // Each call yields a fresh interactor, so sharing one depends on the caller keeping the
        // first result. The casts follow parameter order, so a provider returning another type
        // fails here with ClassCastException; for example, categoryRepositoryProvider must yield a
        // CategoryRepository.
        return new ProductCatalogFilterInteractor(
                (AnalyticsManager) analyticsProvider.get(),
                (ProductDependencies) productDependenciesProvider.get(),
                (CategoryRepository) categoryRepositoryProvider.get(),
                (BrandRepository3) brandRepositoryProvider.get(),
                (LanguageManager) languageManagerProvider.get(),
                (RibbonSource) ribbonSourceProvider.get());
    }
}
