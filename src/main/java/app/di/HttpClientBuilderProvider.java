/*
 * Produces a new, configured OkHttp builder on each get: fixed timeouts plus three application
 * interceptors. Two of them add headers based on AppStartup and the language manager, and the
 * third records metrics. It returns the builder rather than a built client, so callers such as
 * ApiServiceProvider can still add interceptors. DataComponent does not memoize this provider, so
 * those additions do not carry over into other builders.
 */
package app.di;

import app.network.interceptors.ApolloHeadersInterceptor;
import app.network.interceptors.LocaleHeaderInterceptor;
import app.network.interceptors.NewRelicMetricsInterceptor;
import app.remoteconfig.AppStartup;
import app.remoteconfig.LanguageManager;
import app.remoteconfig.ShopConfig;

import java.util.concurrent.TimeUnit;

import inject.Provider;
import inject.ProviderUtil;
import okhttp3.OkHttpClient;

public final class HttpClientBuilderProvider implements Provider {
    public final DataComponent.ContextProvider contextProvider;
    public final DataComponent.ApiClientProvider languageManagerProvider;
    public final DataComponent.ApiHelperProvider apiHelperProvider;

    public HttpClientBuilderProvider(ProviderModule providerModule, DataComponent.ContextProvider contextProvider, DataComponent.ApiClientProvider apiClientProvider, DataComponent.ApiHelperProvider apiHelperProvider) {
        this.contextProvider = contextProvider;
        this.languageManagerProvider = apiClientProvider;
        this.apiHelperProvider = apiHelperProvider;
    }

    @Override
    public final Object get() {
        this.contextProvider.get();
        LanguageManager languageManager = (LanguageManager) this.languageManagerProvider.get();
        // Passes the adapter itself rather than the AppStartup it yields to the header
        // interceptor.
        javax.inject.Provider<AppStartup> tokenProvider = this.apiHelperProvider;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // 30000 ms is 30 seconds for connecting and for reading. The write timeout below is 60
        // seconds.
        builder.connectTimeout(30000L, timeUnit);
        builder.readTimeout(30000L, timeUnit);
        builder.writeTimeout(60000L, timeUnit);
        // Application interceptors run in the order they are added: the header interceptor first,
        // then the locale interceptor, then the metrics interceptor.
        builder.interceptors().add(new ApolloHeadersInterceptor(tokenProvider));
        builder.interceptors().add(new LocaleHeaderInterceptor(languageManager));
        builder.interceptors().add(new NewRelicMetricsInterceptor());
        String str = ShopConfig.INSTANCE.getBaseHost();
        return builder;
    }
}
