/*
 * Holds navigation providers in public, non-final fields that are assigned from outside. Each
 * getter calls get on its field, so it throws NullPointerException until that field is set.
 * getCache returns the ScreenRouter, getSessionProvider returns the RouterHolder for RootRouter
 * and getSessionStore returns the RootRouter.
 */
package app.di;

import app.navigation4.RootRouter;
import app.navigation4.ScreenRouter;

import inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;
import navigation.RouterHolder;

public final class StoreComponent implements ComponentRegistry {
    public Provider<RouterHolder<ScreenRouter>> cacheProvider;
    public Provider<NavigatorHolder> cacheFactory;
    public Provider<ScreenRouter> cacheStore;
    public Provider<RouterHolder<RootRouter>> sessionFactory;
    public Provider<RootRouter> sessionStore;

    public final ScreenRouter getCache() {
        return this.cacheStore.get();
    }

    public final RouterHolder<RootRouter> getSessionProvider() {
        return this.sessionFactory.get();
    }

    public final RootRouter getSessionStore() {
        return this.sessionStore.get();
    }
}
