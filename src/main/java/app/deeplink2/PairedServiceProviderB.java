/*
 * Builds a new CartRoute on every get() call from a CartAction and a LanguageManager, both fetched
 * from their providers at call time.
 */
package app.deeplink2;

import app.di2.AppComponent;
import app.remoteconfig.LanguageManager;
import cart.feature.SourceProvider;
import app.feature.CartAction;

public final class PairedServiceProviderB implements inject.Provider {
  public final SourceProvider clientProvider;

  public final AppComponent.ProfileProvider storeProvider;

  public PairedServiceProviderB(SourceProvider clientProvider,
      AppComponent.ProfileProvider storeProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public final Object get() {
    // The CartAction is fetched before the LanguageManager. Either cast throws ClassCastException
    // if its provider yields another type.
    CartAction client = (CartAction) clientProvider.get();
    LanguageManager store = (LanguageManager) storeProvider.get();
    return new CartRoute(client, store);
  }
}
