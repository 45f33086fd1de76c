/*
 * Returns one of two values depending on kind. Kind 0 casts source to CheckoutPresenter and
 * returns its checkoutVariant(). Any other kind casts source to FirebaseRemoteConfigManager and
 * returns the boxed boolean flag should_use_customtabs_checkout.
 */
package app.checkout;

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;

import java.util.concurrent.Callable;

import app.remoteconfig.FirebaseRemoteConfigManager;

public final class PresenterOrPreferencesCallable implements Callable {
    public final int kind;
    public final Object source;

    /**
     * Callers must pair each kind with the matching source type, or the cast in call() throws
     * ClassCastException.
     */
    public PresenterOrPreferencesCallable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                CheckoutPresenter checkoutPresenter = (CheckoutPresenter) source;
                return checkoutPresenter.checkoutVariant();
            default:
                boolean useCustomTabs = ((FirebaseRemoteConfigManager) source).getRemoteConfig().getBoolean("should_use_customtabs_checkout");
                return useCustomTabs;
        }
    }
}
