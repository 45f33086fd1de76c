package app.menu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import app.dialogs.ProductSizesDialog;


/**
 * The size guide button of the size picker (action 1, the only one built): the dialog sends its
 * size-guide request and closes.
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
            default: {
                DialogFragment dialog = (ProductSizesDialog) target;
                ProductSizesDialog.Companion companion = ProductSizesDialog.Companion;
                // The request result is sent with an empty bundle before dismissing, so the
                // listener still receives it.
                FragmentKt.setFragmentResult(dialog, "VIEW_SIZE_GUIDE_REQUEST", new Bundle());
                dialog.dismiss();
                return;
            }
        }
    }
}
