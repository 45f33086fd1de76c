package com.dratero.shop.core.infrastructure;

import app.bridge.CartProvider;
import app.di.AppComponent;

/**
 * What the application gives to the code that reaches it through a context: the app-wide
 * component that it built on create. The other getters are the names that some callers use for it.
 */
public interface AppInterface extends CartProvider {

    AppComponent getAppComponent();

    @Override
    default AppComponent getCart() {
        return getAppComponent();
    }

    default AppComponent getAppProvider() {
        return getAppComponent();
    }

    default AppComponent appProvider() {
        return getAppComponent();
    }
}
