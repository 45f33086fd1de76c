/*
 * Builds a new GenderSelectionManager on each get, from an account repository and a remote config
 * fetched through two ScreenComponent providers. Both results are cast, so a provider that yields
 * the wrong type fails with ClassCastException.
 */
package app.di;

import app.remoteconfig.GenderSelectionManager;
import app.remoteconfig.RemoteConfig;
import app.repository.AccountRepository;

import inject.Provider;

public final class ViewModelFactoryProvider implements Provider {
    public final androidx.lifecycle.w0_2 module;
    public final ScreenComponent.AccountRepositoryProvider accountRepositoryProvider;
    public final ScreenComponent.RemoteConfigSource remoteConfigProvider;

    public ViewModelFactoryProvider(androidx.lifecycle.w0_2 module, ScreenComponent.AccountRepositoryProvider accountRepositoryProvider, ScreenComponent.RemoteConfigSource remoteConfigProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public final Object get() {
        AccountRepository accountRepository = (AccountRepository) this.accountRepositoryProvider.get();
        RemoteConfig remoteConfig = (RemoteConfig) this.remoteConfigProvider.get();
        // module is dereferenced only after both dependencies are fetched. A null module therefore
        // still lets both providers run before the NullPointerException is thrown.
        this.module.getClass();
        return new GenderSelectionManager(accountRepository, remoteConfig);
    }
}
