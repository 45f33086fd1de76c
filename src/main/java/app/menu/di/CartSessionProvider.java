/*
 * Supplies a new InvalidationObserver on each get call, built around the RootRouter obtained by
 * casting whatever the stored AppKeyProvider returns at that moment.
 */
package app.menu.di;

import app.data.InvalidationObserver;
import app.di2.AppComponent;
import app.navigation4.RootRouter;

import dagger.internal.Provider;

public final class CartSessionProvider implements Provider<InvalidationObserver> {
    public final AppComponent.AppKeyProvider provider;

    public CartSessionProvider(UserRepositoryHolder source, AppComponent.AppKeyProvider provider) {
        this.provider = provider;
    }

    @Override
    public InvalidationObserver get() {
        // The cast throws ClassCastException if the key provider yields anything other than a
        // RootRouter.
        RootRouter router = (RootRouter) provider.get();
        return new InvalidationObserver(router);
    }
}
