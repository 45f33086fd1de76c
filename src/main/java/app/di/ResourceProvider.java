/*
 * Returns a new UserComponentHolder on each get, after dereferencing appModule. AppComponent3
 * wraps this provider with memoize as sessionProvider.
 */
package app.di;

import inject.Provider;

public final class ResourceProvider implements Provider {
    public final MultiTypeConsumer appModule;

    public ResourceProvider(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
    }

    @Override
    public final Object get() {
        this.appModule.getClass();
        return new UserComponentHolder();
    }
}
