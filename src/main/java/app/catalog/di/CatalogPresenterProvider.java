/*
 * Supplies a new CatalogRouterImpl on each get(), built around the RootRouter that the app key
 * provider returns.
 */
package app.catalog.di;

import app.di2.AppComponent;
import modules.ModuleProvider;
import app.navigation4.RootRouter;

public final class CatalogPresenterProvider implements inject.Provider {
    public final AppComponent.AppKeyProvider presenterProvider;

    public CatalogPresenterProvider(ModuleProvider moduleProvider, AppComponent.AppKeyProvider appKeyProvider) {
        this.presenterProvider = appKeyProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException on any non-RootRouter value; a null value passes the
        // cast and reaches CatalogRouterImpl.
        RootRouter appNavigator = (RootRouter) this.presenterProvider.get();
        return new CatalogRouterImpl(appNavigator);
    }
}
