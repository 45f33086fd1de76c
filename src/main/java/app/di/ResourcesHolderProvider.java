/*
 * Reads the Resources from the module's application on each get call, so the result always follows
 * the application object that the module holds.
 */
package app.di;

import inject.Provider;

/**
 * Gives the application's resources; the component memoizes them.
 */
public final class ResourcesHolderProvider implements Provider {
    public final MultiTypeConsumer appModule;

    public ResourcesHolderProvider(MultiTypeConsumer multiTypeConsumer) {
        this.appModule = multiTypeConsumer;
    }

    @Override
    public final Object get() {
        return this.appModule.application.getResources();
    }
}
