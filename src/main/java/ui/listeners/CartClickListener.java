/*
 * Click listener with three behaviours chosen by kind: refresh a search holder, close a selector
 * dialog, or move from the cart to checkout. Each branch casts target to its own type.
 */
package ui.listeners;

import android.view.View;

import app.dispatch2.SearchRefreshFunction;

import com.dratero.shop.cart.presentation.cart.CartFragment;
import com.dratero.shop.cart.presentation.cart.CartPresenter;

import lorvolin.LorvoLinSelectorDialog;

public final class CartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Takes the target first and kind second, unlike ActionClickListener, which takes kind first.
     */
    public CartClickListener(Object component, int kind) {
        this.kind = kind;
        this.target = component;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = kind;
        Object component = target;
        // A kind of 0 expects a SearchHolder and 1 a LorvoLinSelectorDialog. Any other value
        // expects a CartFragment.
        switch (i) {
            case 0:
                SearchRefreshFunction refreshFunction = ((SearchHolder) component).refreshFunction;
                // A holder with no refresh function ignores the click.
                if (refreshFunction != null) {
                    refreshFunction.invoke();
                    return;
                }
                return;
            case 1:
                LorvoLinSelectorDialog lorvoLinSelectorDialog = (LorvoLinSelectorDialog) component;
                LorvoLinSelectorDialog.Companion companion = LorvoLinSelectorDialog.Companion;
                lorvoLinSelectorDialog.dismiss();
                return;
            default:
                CartFragment cartFragment = (CartFragment) component;
                CartFragment.Companion companion2 = CartFragment.Companion;
                CartPresenter presenter = cartFragment.getPresenter();
                // The view state is switched to empty before the checkout router is asked to open
                // checkout.
                presenter.getViewState().showEmpty();
                presenter.checkoutRouter.openCheckout();
                return;
        }
    }
}
