/*
 * Each get builds a new ScreenRouter and wraps it in a new RouterHolder. The class keeps no state,
 * so every call yields a separate router.
 */
package app.di;

import app.navigation4.ScreenRouter;

import inject.Provider;

import navigation.RouterHolder;

public final class CacheStoreProvider implements Provider {
    @Override
    public final Object get() {
        ScreenRouter screenRouter = new ScreenRouter();
        return new RouterHolder<>(screenRouter);
    }
}
