/*
 * Gives a Chip view the outline of its ChipDrawable, which the view system uses for the shadow.
 */
package chip.ui;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        ChipDrawable drawable = (ChipDrawable) this.chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
            return;
        }
        // With no drawable the outline is left unshaped and its alpha is set to 0, so any shadow
        // it casts is invisible.
        outline.setAlpha(0.0f);
    }
}
