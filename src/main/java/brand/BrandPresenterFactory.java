/*
 * Builds a BrandViewModel for one brand id by calling get() on each provider in the shared
 * BrandPresenterDependencies. It casts each result to the type the view model constructor expects,
 * so the types are only checked when create runs.
 */
package brand;

import android.content.Context;

import app.di.providers.ErrorMessageMapper;
import app.navigation4.RootRouter;
import app.remoteconfig.SchedulerProvider;

import com.dratero.shop.core.analytics.AnalyticsManager;

public final class BrandPresenterFactory implements BrandViewModel.BrandViewModelFactory {

    public final BrandPresenterDependencies dependencies;

    public BrandPresenterFactory(BrandPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Providers are queried on every call, not cached, so each view model receives whatever the
     * providers return at that moment. The mapping is: analyticsProvider to AnalyticsManager,
     * preferencesProvider to RootRouter, resourcesProvider to SchedulerProvider, routerProvider to
     * ErrorMessageMapper and contextProvider to Context. If a provider returns an object of
     * another type, the cast throws ClassCastException and no view model is built.
     */
    @Override
    public final BrandViewModel create(String brandId) {
        return new BrandViewModel(
                brandId,
                dependencies.repositoryProvider.get(),
                (AnalyticsManager) dependencies.analyticsProvider.get(),
                (RootRouter) dependencies.preferencesProvider.get(),
                (SchedulerProvider) dependencies.resourcesProvider.get(),
                (ErrorMessageMapper) dependencies.routerProvider.get(),
                (Context) dependencies.contextProvider.get()
        );
    }
}
