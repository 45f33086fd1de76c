package app.menu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.b0_2;

import analytics2.CartType;

import app.auth.AuthInteractor;

import app.catalog.adapter.ExtendedInfoAdapter;

import app.dialogs.ProductSizesDialog;

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;
import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.menu.presentation.MenuFragment;
import com.dratero.shop.menu.presentation.MenuPresenter;

/**
 * The action value picks the target type: 0 menu inbox, 1 size guide, 2 style provider, any other
 * value checkout.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MenuClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                MenuFragment fragment = (MenuFragment) target;
                jn.k<Object>[] propertyRefs = MenuFragment.propertyRefs;
                MenuPresenter presenter = fragment.getPresenter();
                presenter.analyticsTracker.trackTopBarButtonSelected(CartType.Inbox, AnalyticsScreen.Menu);
                presenter.router.openInbox();
                return;
            }

            case 1: {
                DialogFragment dialog = (ProductSizesDialog) target;
                ProductSizesDialog.Companion companion = ProductSizesDialog.Companion;
                // The request result is sent with an empty bundle before dismissing, so the
                // listener still receives it.
                b0_2.g(new Bundle(), dialog, "VIEW_SIZE_GUIDE_REQUEST");
                dialog.dismiss();
                return;
            }

            case 2: {
                ((ExtendedInfoAdapter) target).styleProvider.invoke();
                return;
            }

            default: {
                CheckoutDialog dialog = (CheckoutDialog) target;
                CheckoutDialog.Companion companion = CheckoutDialog.Companion;
                CheckoutPresenter presenter = dialog.getPresenter();
                AuthInteractor cartInteractor = presenter.cartInteractor;
                // Logged-in users go to checkout; everyone else is sent to login first.
                if (presenter.getState().isLoggedIn) {
                    cartInteractor.openCheckout(false);
                } else {
                    cartInteractor.openLogin(false);
                }
                return;
            }
        }
    }
}
