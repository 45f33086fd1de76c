/*
 * Show listener that reshapes a bottom sheet dialog's behavior when the dialog appears, so the
 * sheet opens fully expanded and does not stop at the collapsed state.
 */
package app.inappmessage;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog bottomSheet;

    public BottomSheetShowListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    // Configures the sheet's behavior once the dialog is shown.
    @Override 
    public final void onShow(DialogInterface dialog) {
        InAppMessageDialogFragment.Companion companion = InAppMessageDialogFragment.Companion;
        BottomSheetDialog bottomSheet = this.bottomSheet;
        BottomSheetBehavior behavior = bottomSheet.getBehavior();
        // 3 is the value of BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height.
        behavior.setState(3);
        behavior.setHalfExpandedRatio(1.0E-5f);
        // With skipCollapsed set, a hiding sheet goes straight to hidden instead of resting in the
        // collapsed state.
        behavior.setSkipCollapsed(true);
    }
}
