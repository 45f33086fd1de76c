package app.di;

import app.remoteconfig.CompletableProvider;

import com.apollographql.apollo.ApolloClient;

import inject.Provider;
import io.reactivex.rxjava3.core.Completable;

/**
 * Gives the cache manager: a Completable that clears the GraphQL client's normalized cache (on
 * logout, through AuthRepositoryImpl).
 */
public final class CacheBuilderProvider implements Provider {
    public final Provider<ApolloClient> clientProvider;

    public CacheBuilderProvider(ProviderModule providerModule, Provider<ApolloClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        ApolloClient client = this.clientProvider.get();
        return (CompletableProvider) () -> Completable.fromCallable(() -> client.clearNormalizedCache());
    }
}
