package app.factory;

import app.feature.CartAction;

/**
 * Creates a CheckoutLink on every get(), from the cart action of the provider.
 */
public final class SingleProvider implements inject.Provider {
  public final javax.inject.Provider cartActionProvider;

  public SingleProvider(javax.inject.Provider cartActionProvider) {
    this.cartActionProvider = cartActionProvider;
  }

  @Override
  public final Object get() {
    return new CheckoutLink((CartAction) cartActionProvider.get());
  }
}
