package app.di;

import app.api.GraphQlRepository;
import app.shop.AppPreferences;
import app.shop.CartMutationAdapter;

import com.apollographql.apollo.ApolloClient;

import inject.Provider;

/**
 * Two bindings, fixed by the constructor used: the shop GraphQL service over the shared GraphQL
 * client, or the preferences reader over the app preferences.
 */
public final class CatalogProvider implements Provider {
    // Which binding get() serves, set by the constructor that was used.
    public final int type;
    public final javax.inject.Provider provider;

    public CatalogProvider(ProviderModule providerModule, Provider<ApolloClient> clientProvider) {
        this.type = 0;
        this.provider = clientProvider;
    }

    public CatalogProvider(DataComponent.DatabaseHelperProvider databaseHelperProvider) {
        this.type = 1;
        this.provider = databaseHelperProvider;
    }

    @Override
    public final Object get() {
        if (this.type == 0) {
            return new GraphQlRepository((ApolloClient) this.provider.get());
        }
        return new CartMutationAdapter((AppPreferences) this.provider.get());
    }
}
