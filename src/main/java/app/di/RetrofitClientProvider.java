package app.di;

import app.network.interceptors.ApolloAuthInterceptor;
import app.remoteconfig.ShopConfig;

import com.apollographql.apollo.ApolloClient;

import inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Builds the GraphQL client of the shop API (the base host), on a client taken from the shared
 * HTTP builder setup, with the bearer-token interceptor.
 */
public final class RetrofitClientProvider implements Provider {
    public final DataComponent.ContextProvider contextProvider;
    public final HttpClientBuilderProvider httpClientBuilderProvider;
    public final DataComponent.ApiClientProvider languageManagerProvider;
    public final Provider<app.remoteconfig.RemoteConfigProvider> remoteConfigProvider;

    public RetrofitClientProvider(ProviderModule providerModule, DataComponent.ContextProvider contextProvider, HttpClientBuilderProvider httpClientBuilderProvider, DataComponent.ApiClientProvider apiClientProvider, Provider<app.remoteconfig.RemoteConfigProvider> remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.languageManagerProvider = apiClientProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public final Object get() {
        // A new builder per client, so this client's settings never reach the CDN client's.
        OkHttpClient.Builder clientBuilder = (OkHttpClient.Builder) this.httpClientBuilderProvider.get();
        ApolloClient.Builder builder = ApolloClient.builder();
        builder.serverUrl(ShopConfig.INSTANCE.getBaseHost());
        builder.okHttpClient(clientBuilder.build());
        builder.addApplicationInterceptor(new ApolloAuthInterceptor());
        return builder.build();
    }
}
