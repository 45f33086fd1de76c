/*
 * Returns a new EventQueueTracker on each get. A null appModule makes the getClass call throw
 * NullPointerException before anything is built. AppComponent3 wraps this provider with memoize as
 * eventQueueTrackerProvider.
 */
package app.di;

import analytics.EventQueueTracker;

import inject.Provider;

public final class ConfigProvider implements Provider {
    public final MultiTypeConsumer appModule;

    public ConfigProvider(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
    }

    @Override
    public final Object get() {
        this.appModule.getClass();
        return new EventQueueTracker();
    }
}
