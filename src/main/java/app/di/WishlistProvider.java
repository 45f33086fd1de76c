package app.di;

import app.search.algolia.ClientSearchState;

import inject.Provider;

/**
 * Gives the Algolia client state that the search repository reads its client from; the client is
 * created on first use.
 */
public final class WishlistProvider implements Provider {
    public final DataComponent.ContextProvider contextProvider;

    public WishlistProvider(ProviderModule providerModule, DataComponent.ContextProvider contextProvider, Provider serviceProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new ClientSearchState();
    }
}
