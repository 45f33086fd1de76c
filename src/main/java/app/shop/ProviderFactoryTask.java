/*
 * Builds a UserMapper from the ShopApi supplied by the wrapped provider.
 */
package app.shop;

import app.api.ShopApi;

public final class ProviderFactoryTask implements inject.Provider {
    public final dagger.internal.Provider provider;

    public ProviderFactoryTask(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    /**
     * A new UserMapper is created on every get(), so callers never share an instance through this
     * provider.
     */
    @Override
    public final Object get() {
        Object shopApi = this.provider.get();
        return new UserMapper((ShopApi) shopApi);
    }
}
