/*
 * Builds a ProductSizesViewModel for the given screen arguments by taking one value from each of
 * the six providers in the shared ServiceProviders bundle at the moment create is called.
 */
package app.catalog.sizes;

import app.navigation.args.ProductSizesScreenArgs;

@SuppressWarnings("all")
public final class ScreenComponentFactory implements ProductSizesViewModel.ViewModelFactory {
    public final ServiceProviders serviceProviders;

    public ScreenComponentFactory(ServiceProviders serviceProviders) {
        this.serviceProviders = serviceProviders;
    }

    @Override
    public final ProductSizesViewModel create(ProductSizesScreenArgs screenArgs) {
        // The ViewModel constructor is positional: screen args, then account repository, language
        // manager, root router, scheduler provider, error message mapper and context, so
        // reordering fields here silently swaps dependencies.
        return new ProductSizesViewModel(screenArgs, serviceProviders.configProvider.get(), serviceProviders.storeProvider.get(), serviceProviders.analyticsProvider.get(), serviceProviders.ratesProvider.get(), serviceProviders.cacheProvider.get(), serviceProviders.contextProvider.get());
    }
}
