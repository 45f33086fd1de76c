/*
 * Handles a click on the checkout dialog by calling exit() on the variant repository reached
 * through the dialog's presenter.
 */
package app.checkout;

import android.view.View;

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog;

/**
 * Keeps the dialog it was built with and reads the presenter from it on each click, so the
 * presenter it uses is the one the dialog holds at click time.
 */
public final class CheckoutDialogClickListener implements View.OnClickListener {
    public final CheckoutDialog dialog;

    public CheckoutDialogClickListener(CheckoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CheckoutDialog.Companion companion = CheckoutDialog.Companion;
        dialog.getPresenter().getVariantRepository().exit();
    }
}
