/*
 * Plain holder that receives 19 dependency sources at construction and exposes each one through a
 * public final field for later readers. Most fields are javax.inject Provider types or catalog
 * provider interfaces, so objects are only produced when a reader calls get(). Two fields hold
 * factories, StateFactory and ContextFactory, instead. Nothing is validated or resolved here;
 * construction only stores references.
 */
package app.product;

import android.content.Context;

import app.account2.AccountRepository;
import app.brands3.ContextFactory;
import app.brands3.StateFactory;
import app.catalog.di.CatalogComponent;
import app.di.providers.DependencyProvider;
import app.di.providers.ErrorMessageMapper;
import app.navigation4.RootRouter;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.SchedulerProvider;

import com.dratero.shop.core.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class AppDependencies {
    /**
     * Declared as Provider<AnalyticsManager> but filled from a CatalogComponent.AnalyticsProvider,
     * which must therefore be assignable to that type.
     */
    public final Provider<AnalyticsManager> analyticsProvider;
    /**
     * Field names do not follow the held types. This one holds an ExperimentsProvider, so go by
     * the declared type when reading any field.
     */
    public final CatalogComponent.ExperimentsProvider cartRepository;
    public final CatalogComponent.ConsentProvider favouritesRepository;
    public final CatalogComponent.RegionProvider productRepository;
    public final CatalogComponent.ConnectivityProvider userRepository;
    public final CatalogComponent.NavigatorProvider orderRepository;
    public final CatalogComponent.ExecutorProvider ribbonRepository;
    /**
     * Holds a StateFactory, not a provider, so a reader uses it directly rather than through
     * get().
     */
    public final StateFactory networkClient;
    public final ContextFactory localStorage;
    public final CatalogComponent.NetworkProvider preferences;
    public final CatalogComponent.SettingsProvider checkoutRepository;
    /**
     * Declared as a raw Provider, so the compiler checks nothing about the type it yields.
     */
    public final Provider wishlistRepository;
    /**
     * Filled from a ThemeProvider but typed as Provider<LanguageManager>.
     */
    public final Provider<LanguageManager> routerProvider;
    public final CatalogComponent.DeepLinkProvider addressRepository;
    /**
     * Filled from a ProfileProvider but typed as Provider<RootRouter>.
     */
    public final Provider<RootRouter> resourcesProvider;
    public final CatalogComponent.ImageCacheProvider configRepository;
    /**
     * Filled from a CurrencyProvider but typed as Provider<SchedulerProvider>.
     */
    public final Provider<SchedulerProvider> dispatchersProvider;
    /**
     * Filled from a DependencyProvider but typed as Provider<ErrorMessageMapper>.
     */
    public final Provider<ErrorMessageMapper> imageLoaderProvider;
    public final Provider<Context> contextProvider;

    /**
     * Several parameters are typed as catalog providers while the fields are c_2 or other types,
     * so each argument implements the field's Provider type (raw, its get() result cast by the reader).
     */
    public AppDependencies(CatalogComponent.AnalyticsProvider analyticsProvider, CatalogComponent.ExperimentsProvider cartRepository, CatalogComponent.ConsentProvider favouritesRepository, CatalogComponent.RegionProvider productRepository, CatalogComponent.ConnectivityProvider userRepository, CatalogComponent.NavigatorProvider orderRepository, CatalogComponent.ExecutorProvider ribbonRepository,

                           StateFactory networkClient, ContextFactory localStorage, CatalogComponent.NetworkProvider preferences, CatalogComponent.SettingsProvider checkoutRepository,

                           Provider wishlistRepository, CatalogComponent.ThemeProvider routerProvider, CatalogComponent.DeepLinkProvider addressRepository, CatalogComponent.ProfileProvider resourcesProvider,

                           CatalogComponent.ImageCacheProvider configRepository, CatalogComponent.CurrencyProvider dispatchersProvider, DependencyProvider imageLoaderProvider, CatalogComponent.ContextProvider contextProvider) {
        // Each parameter is assigned to the field of the same name. Any null passed in is stored
        // as is and only fails when a reader uses that field.
        this.analyticsProvider = analyticsProvider;
        this.cartRepository = cartRepository;
        this.favouritesRepository = favouritesRepository;
        this.productRepository = productRepository;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.ribbonRepository = ribbonRepository;
        this.networkClient = networkClient;
        this.localStorage = localStorage;
        this.preferences = preferences;
        this.checkoutRepository = checkoutRepository;
        this.wishlistRepository = wishlistRepository;
        this.routerProvider = routerProvider;
        this.addressRepository = addressRepository;
        this.resourcesProvider = resourcesProvider;
        this.configRepository = configRepository;
        this.dispatchersProvider = dispatchersProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.contextProvider = contextProvider;
    }
}
