/*
 * On each show of the captured dialog, adjusts its BottomSheetBehavior: sets the state, a
 * near-zero half-expanded ratio and skip-collapsed.
 */
package app.welcome.promo;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetBehavior behavior = dialog.getBehavior();
        behavior.setState(3);
        behavior.setHalfExpandedRatio(1e-05F);
        // With skip-collapsed, dragging the sheet down hides it instead of stopping at the
        // collapsed height.
        behavior.setSkipCollapsed(true);
    }
}
