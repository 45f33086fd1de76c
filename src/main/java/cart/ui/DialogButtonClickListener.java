/*
 * Click handler shared by two dialogs. It reports a button press to the dialog's parent as a
 * fragment result with an empty Bundle, then dismisses the dialog. buttonId picks both the dialog
 * type the stored fragment is cast to and the request key that is sent.
 */
package cart.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.di.providers.BindingFragment;

import com.dratero.shop.cart.presentation.cart.MinimumOrderDialog;

import app.notifications.permission.NotificationsPermissionDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int buttonId;
    public final BindingFragment dialog;

    public DialogButtonClickListener(BindingFragment dialog, int buttonId) {
        this.buttonId = buttonId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final int buttonId = this.buttonId;
        final BindingFragment bindingFragment = this.dialog;
        // Id 0 means the minimum-order dialog, and any other id means the notifications permission
        // dialog; if the fragment does not match the type chosen, the cast throws
        // ClassCastException.
        switch (buttonId) {
            case 0: {
                final DialogFragment minimumOrderDialog = (MinimumOrderDialog) bindingFragment;
                MinimumOrderDialog.Companion companion = MinimumOrderDialog.Companion;
                // The result is set before dismiss, while the fragment is still attached to its
                // manager.
                androidx.fragment.app.FragmentKt.setFragmentResult(minimumOrderDialog, "CONTINUE_SHOPPING_CLICKED_REQUEST", new Bundle());
                minimumOrderDialog.dismiss();
                return;
            }
            default: {
                final DialogFragment permissionDialog = (NotificationsPermissionDialog) bindingFragment;
                androidx.fragment.app.FragmentKt.setFragmentResult(permissionDialog, "OPEN_APP_SETTINGS_BUTTON_REQUEST", new Bundle());
                permissionDialog.dismiss();
                return;
            }
        }
    }
}
