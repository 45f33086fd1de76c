/*
 * Groups the six providers that ScreenComponentFactory reads when it builds a
 * ProductSizesViewModel. The constructor accepts the catalog component's concrete provider types
 * and the error mapper factory, and stores each one as a provider of the value it yields. Nothing
 * is resolved here; values are obtained only when the factory calls get on each field.
 */
package app.catalog.sizes;

import android.content.Context;

import app.account2.AccountRepository;
import app.catalog.di.CatalogComponent;
import app.di.providers.ErrorMessageMapper;
import app.di.providers.ErrorMessageMapperFactory;
import app.navigation4.RootRouter;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.SchedulerProvider;

@SuppressWarnings("all")
public final class ServiceProviders {
    /**
     * Each field's type argument, not its name, tells what it supplies: configProvider gives the
     * AccountRepository, storeProvider the LanguageManager, analyticsProvider the RootRouter,
     * ratesProvider the SchedulerProvider and cacheProvider the ErrorMessageMapper.
     */
    public final nl.c_2<AccountRepository> configProvider;
    public final nl.c_2<LanguageManager> storeProvider;
    public final nl.c_2<RootRouter> analyticsProvider;
    public final nl.c_2<SchedulerProvider> ratesProvider;
    public final nl.c_2<ErrorMessageMapper> cacheProvider;
    public final nl.c_2<Context> contextProvider;

    public ServiceProviders(CatalogComponent.AccountRepositoryProvider configProvider, CatalogComponent.LanguageManagerProvider storeProvider, CatalogComponent.RootRouterProvider analyticsProvider, CatalogComponent.SchedulerProviderProvider ratesProvider, ErrorMessageMapperFactory cacheProvider, CatalogComponent.ContextProvider contextProvider) {
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.analyticsProvider = analyticsProvider;
        this.ratesProvider = ratesProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
    }
}
