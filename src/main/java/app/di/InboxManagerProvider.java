package app.di;

import app.remoteconfig.ItemsRepository;
import app.remoteconfig.ListState;

import inject.Provider;

/**
 * Returns a new inbox list state over the in-app message repository per call; the component memoizes it.
 */
public final class InboxManagerProvider implements Provider {
    public final MultiTypeConsumer appModule;
    public final Provider<ItemsRepository> itemsRepositoryProvider;

    public InboxManagerProvider(MultiTypeConsumer multiTypeConsumer, Provider<ItemsRepository> itemsRepositoryProvider) {
        this.appModule = multiTypeConsumer;
        this.itemsRepositoryProvider = itemsRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new ListState(this.itemsRepositoryProvider.get());
    }
}
