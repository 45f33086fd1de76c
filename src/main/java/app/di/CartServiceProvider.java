/*
 * get asks the StoreCatalogRepository for its value, casts that value to AccountRepository and
 * wraps it in a new experiments object. DataComponent wraps this provider with memoize as
 * userProvider.
 */
package app.di;

import app.remoteconfig.EppoExperiments;
import app.repository.AccountRepository;
import app.repository.StoreCatalogRepository;

import inject.Provider;

public final class CartServiceProvider implements Provider {
    public final StoreCatalogRepository storeCatalogRepositoryProvider;

    public CartServiceProvider(ProviderModule providerModule, StoreCatalogRepository storeCatalogRepository) {
        this.storeCatalogRepositoryProvider = storeCatalogRepository;
    }

    @Override
    public final Object get() {
        // The field holds the repository itself, not a provider. Its get result must be an
        // AccountRepository, or this cast throws ClassCastException.
        AccountRepository accountRepository = (AccountRepository) this.storeCatalogRepositoryProvider.get();
        return new EppoExperiments(accountRepository);
    }
}
