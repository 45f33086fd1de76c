/*
 * Each get builds a new RootRouter and wraps it in a new RouterHolder. The class keeps no state,
 * so every call yields a separate router.
 */
package app.di;

import app.navigation4.RootRouter;

import inject.Provider;

import navigation.RouterHolder;

public final class SessionStoreProvider implements Provider {
    @Override
    public final Object get() {
        RootRouter rootRouter = new RootRouter();
        return new RouterHolder<>(rootRouter);
    }
}
