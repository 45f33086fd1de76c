/*
 * Builds the API service. It takes a fresh OkHttp builder and the language manager, adds a
 * store-key network interceptor, points an Apollo client at the configured CDN host and wraps that
 * client in ApiServiceImpl. The interceptor must be added before clientBuilder.build, because
 * interceptors added after the build do not reach the built client.
 */
package app.di;

import app.api.ApiServiceImpl;
import app.network.interceptors.ApolloAuthInterceptor;
import app.network.interceptors.StoreKeyHeaderInterceptor;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.ShopConfig;

import com.apollographql.apollo.ApolloClient;

import inject.Provider;
import com.apollographql.apollo.api.internal.Utils;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class ApiServiceProvider implements Provider {
    public final HttpClientBuilderProvider httpClientBuilderProvider;
    public final DataComponent.ApiClientProvider languageManagerProvider;

    public ApiServiceProvider(ProviderModule providerModule, HttpClientBuilderProvider httpClientBuilderProvider, DataComponent.ApiClientProvider apiClientProvider) {
        this.httpClientBuilderProvider = httpClientBuilderProvider;
        this.languageManagerProvider = apiClientProvider;
    }

    @Override
    public final Object get() {
        // HttpClientBuilderProvider.get makes a new builder each call, so the interceptor added
        // below goes only into this client's builder.
        OkHttpClient.Builder clientBuilder = (OkHttpClient.Builder) this.httpClientBuilderProvider.get();
        LanguageManager languageManager = (LanguageManager) this.languageManagerProvider.get();
        ApolloClient.Builder builder = ApolloClient.builder();
        String str = ShopConfig.INSTANCE.getCdnHost();
        // Fails with the given message when the host is null, before any parsing takes place.
        Utils.checkNotNull(str, "serverUrl == null");
        // HttpUrl.parse returns null, rather than throwing, for a string that is not a well-formed
        // http or https URL.
        builder.serverUrl(HttpUrl.parse(str));
        // Network interceptors see each request as it goes over the wire, including redirects and
        // retries, after any application interceptors have run.
        clientBuilder.networkInterceptors().add(new StoreKeyHeaderInterceptor(languageManager));
        builder.okHttpClient(clientBuilder.build());
        builder.addApplicationInterceptor(new ApolloAuthInterceptor());
        return new ApiServiceImpl(builder.build());
    }
}
