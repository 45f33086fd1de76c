/*
 * Each call reads the is_discount_filter_visible boolean from the manager's remote config and
 * boxes it as the Callable result.
 */
package app.remoteconfig;

import java.util.concurrent.Callable;

public final class DiscountFilterVisibleCallable implements Callable<Boolean> {
    public final FirebaseRemoteConfigManager owner;

    public DiscountFilterVisibleCallable(FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
        this.owner = firebaseRemoteConfigManager;
    }

    @Override
    public final Boolean call() {
        return Boolean.valueOf(this.owner.getRemoteConfig().getBoolean("is_discount_filter_visible"));
    }
}
