package app.catalog.di;

import appgraph.AppGraph;
import modules.ModuleProvider;
import app.navigation4.RootRouter;

/**
 * Builds a new CatalogRouterImpl around the RootRouter from appKeyProvider on each get();
 * moduleProvider is not stored.
 */
public final class CatalogPresenterProvider implements nl.c_2 {
    public final AppGraph.AppKeyProvider presenterProvider;

    public CatalogPresenterProvider(ModuleProvider moduleProvider, AppGraph.AppKeyProvider appKeyProvider) {
        this.presenterProvider = appKeyProvider;
    }

    @Override
    public final Object get() {
        RootRouter appNavigator = (RootRouter) this.presenterProvider.get();
        return new CatalogRouterImpl(appNavigator);
    }
}
