/*
 * Configures a bottom sheet's BottomSheetBehavior each time its dialog is shown, using the sheet
 * given at construction.
 */
package app.checkout;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog;

public final class CheckoutDialogShowListener implements DialogInterface.OnShowListener {
    public final com.google.android.material.bottomsheet.a_2 bottomSheet;

    public CheckoutDialogShowListener(com.google.android.material.bottomsheet.a_2 bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        CheckoutDialog.Companion companion = CheckoutDialog.Companion;
        BottomSheetBehavior bottomSheetBehavior = bottomSheet.g();
        bottomSheetBehavior.B(3);
        bottomSheetBehavior.y(1.0E-5f);
        bottomSheetBehavior.w = true;
    }
}
