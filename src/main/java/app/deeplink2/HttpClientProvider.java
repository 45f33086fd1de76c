package app.deeplink2;

import android.content.Context;

import app.di.AppModule;
import app.di.ConfigLambda;
import app.di.DataComponent;
import app.di.providers.ModelParserFunction;
import app.flow.DependencyProvider;
import app.feature.MainAction;
import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;

/**
 * Serves one of two bindings. type 0 gives a FavouritesRoute, and any other value builds a new
 * OkHttp-backed ktor HttpClient on each call.
 */
public final class HttpClientProvider implements inject.Provider {
  // Which binding get() serves, set by the constructor that was used.
  public final int type;

  public final inject.Provider provider;

  public HttpClientProvider(DependencyProvider provider) {
    type = 0;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (type) {
      case 0:
        {
          // This cast is only valid when type is 0, because only the one-argument constructor
          // stores a DependencyProvider.
          MainAction config = (MainAction) ((DependencyProvider) provider).get();
          return new FavouritesRoute(config);
        }
      default:
        {
          // Reached only through the two-argument constructor, which stores a
          // DataComponent.ContextProvider. The module argument is not kept.
          Context context = (Context) ((DataComponent.ContextProvider) provider).get();
          HttpClient client = HttpClientKt.HttpClient(OkHttp.INSTANCE.create((kotlin.jvm.functions.Function1) new ModelParserFunction(context, 1)), new ConfigLambda(0));
          // A null client throws with the standard @Provides message instead of being returned.
          if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
          }
          return client;
        }
    }
  }

  public HttpClientProvider(AppModule module, DataComponent.ContextProvider contextProvider) {
    type = 1;
    this.provider = contextProvider;
  }
}
