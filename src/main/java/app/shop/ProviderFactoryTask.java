package app.shop;

import app.api.ShopApi;

/**
 * Provider that builds a new UserMapper on every get, using the API the wrapped provider supplies.
 */
public final class ProviderFactoryTask implements nl.c_2 {
    public final nl.c_2<ShopApi> provider;

    public ProviderFactoryTask(nl.c_2<ShopApi> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object shopApi = this.provider.get();
        return new UserMapper((ShopApi) shopApi);
    }
}
