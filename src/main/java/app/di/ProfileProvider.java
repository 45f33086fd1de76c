/*
 * Returns a new PopupQueue on each get. A null appModule makes the getClass call throw
 * NullPointerException first. AppComponent3 wraps this provider with memoize as
 * popupQueueProvider.
 */
package app.di;

import app.remoteconfig.PopupQueue;

import inject.Provider;

public final class ProfileProvider implements Provider {
    public final MultiTypeConsumer appModule;

    public ProfileProvider(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
    }

    @Override
    public final Object get() {
        this.appModule.getClass();
        return new PopupQueue();
    }
}
