/*
 * With type 0, a FacebookNoEmailDialog passes a new empty Bundle, itself and the key
 * "CONFIRM_REQUEST" to b0_2.g before dismissing itself. Type 1 records a Cart top-bar selection on
 * the Menu screen and then opens the cart through the MenuPresenter's router. Type 2 sends a
 * CheckoutDialog's user to the cart the same way ActionClickListener does. Any other type forwards
 * the click to a CartButton.
 */
package app.click;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.b0_2;

import analytics2.CartType;

import app.auth.AuthInteractor;

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter;
import com.dratero.shop.core.analytics.AnalyticsScreen;
import com.dratero.shop.core.presentation.widgets.cart.CartButton;
import com.dratero.shop.menu.presentation.MenuFragment;
import com.dratero.shop.menu.presentation.MenuPresenter;

// Shared click listener; type selects which target and action are used.
public final class ClickHandler implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0: {
                DialogFragment dialog = (FacebookNoEmailDialog) target;
                // This call is made while the dialog is still shown; dismiss follows it.
                b0_2.g(new Bundle(), dialog, "CONFIRM_REQUEST");
                dialog.dismiss();
                break;
            }

            case 1: {
                MenuFragment fragment = (MenuFragment) target;
                MenuPresenter presenter = fragment.getPresenter();
                // Analytics are recorded before navigation, so the event is logged even if opening
                // the cart changes screens.
                presenter.analytics.trackTopBarButtonSelected(CartType.Cart, AnalyticsScreen.Menu);
                presenter.router.openCart(false);
                break;
            }

            case 2: {
                CheckoutDialog dialog = (CheckoutDialog) target;
                CheckoutPresenter presenter = dialog.getPresenter();
                AuthInteractor interactor = presenter.authInteractor;
                // fromCart true returns to the cart; otherwise the cart is opened, with false
                // passed either way.
                if (presenter.getState().fromCart) {
                    interactor.returnToCart(false);
                } else {
                    interactor.openCart(false);
                }
                break;
            }

            default: {
                View cartButton = (CartButton) target;
                // callOnClick runs only the button's attached OnClickListener, without the
                // accessibility and sound side effects of performClick.
                cartButton.callOnClick();
                break;
            }
        }
    }
}
