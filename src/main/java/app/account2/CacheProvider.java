/*
 * On each get(), takes a PromoRepository from the wrapped network provider and wraps it in a new
 * ProductAvailabilityChecker, so every call returns a fresh checker.
 */
package app.account2;

import app.repository.PromoRepository;

import deeplink.AppComponentImpl;

import inject.Provider;

public final class CacheProvider implements Provider {
    public final AppComponentImpl.NetworkProvider provider;

    public CacheProvider(AppComponentImpl.NetworkProvider networkProvider) {
        this.provider = networkProvider;
    }

    @Override
    public final Object get() {
        PromoRepository repository = (PromoRepository) this.provider.get();
        return new ProductAvailabilityChecker(repository);
    }
}
