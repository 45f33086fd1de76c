/*
 * Builds a new OptInRoute on every get() call from a Context and a MainAction, both fetched from
 * their providers at call time. No instance is kept between calls.
 */
package app.deeplink2;

import android.content.Context;

import app.di2.AppComponent;
import app.flow.DependencyProvider;
import app.feature.MainAction;

public final class ContextPairProviderU implements inject.Provider {
  public final AppComponent.ContextProvider apiService;

  public final DependencyProvider entity;

  public ContextPairProviderU(AppComponent.ContextProvider apiService,
      DependencyProvider entity) {
    this.apiService = apiService;
    this.entity = entity;
  }

  @Override
  public final Object get() {
    // The Context is resolved before the MainAction. A mismatched provider fails with a
    // ClassCastException.
    Context context = (Context) apiService.get();
    MainAction config = (MainAction) entity.get();
    return new OptInRoute(context, config);
  }
}
