/*
 * Handles three click targets selected by the integer kind, each branch casting the stored
 * fragment to the screen that kind belongs to. Kind 0 records that sign-in started with the email
 * platform and opens the email sign-in screen. Kind 1 leaves the product-sizes screen and sends
 * the chosen variant back through the router. Any other kind reports notifications consent as
 * false to the consent presenter.
 */
package app.ui.callbacks2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.providers.PresenterFragment;

import com.dratero.shop.auth.presentation.signup.SignUpFragment;
import com.dratero.shop.auth.presentation.signup.SignUpPresenter;
import com.dratero.shop.core.analytics.AnalyticsAuthPlatform;
import com.dratero.shop.core.analytics.AnalyticsEvent;
import com.dratero.shop.core.analytics.AnalyticsManager;
import com.dratero.shop.core.analytics.AnalyticsParam;
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.navigation4.NavigationRouter;

import app.home2.ProductVariantData;

import screens.AuthScreens;

import app.catalog.sizes.ProductSizesFragment;
import app.catalog.sizes.ProductSizesViewModel;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 and 1 pick their cases, and every other value reaches the
     * notifications-consent branch.
     */
    public final int kind;
    /**
     * Must be a SignUpFragment for kind 0, a ProductSizesFragment for kind 1 and a
     * NotificationsConsentFragment otherwise, or the cast throws ClassCastException.
     */
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    SignUpPresenter presenter = ((SignUpFragment) fragment).getPresenter();
                    AnalyticsManager analyticsManager = presenter.analyticsManager;
                    AnalyticsEvent event = AnalyticsEvent.SignInStarted;
                    AnalyticsParam.AuthPlatform platform = AnalyticsParam.AuthPlatform.INSTANCE;
                    String code = AnalyticsAuthPlatform.Email.getCode();
                    // The event carries a one-entry map from the auth platform parameter to the
                    // email platform code, and is tracked before navigation runs.
                    analyticsManager.track(event, MapsKt.mapOf(new Pair<>(platform, code)));
                    NavigationRouter.open(presenter.router, AuthScreens.EMAIL_SIGN_IN);
                    return;
                }
            case 1:
                {
                    PresenterFragment presenterFragment = (ProductSizesFragment) fragment;
                    ProductSizesFragment.Companion companion = ProductSizesFragment.Companion;
                    ProductSizesViewModel viewModel = (ProductSizesViewModel) presenterFragment.getViewModel();
                    NavigationRouter router = viewModel.router;
                    ProductVariantData selectedVariant = viewModel.selectedVariant;
                    // With no selected variant this throws IllegalArgumentException before the
                    // router is touched, so the screen neither closes nor sends a result.
                    if (selectedVariant == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    // Exits first, then delivers the selected variant under the
                    // ADD_TO_CART_CLICKED_REQUEST key.
                    router.exit();
                    router.sendResult(selectedVariant, "ADD_TO_CART_CLICKED_REQUEST");
                    return;
                }
            default:
                ((NotificationsConsentFragment) fragment).getPresenter().onNotificationsConsent(false);
                return;
        }
    }
}
