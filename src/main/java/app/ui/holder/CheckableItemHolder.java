/*
 * View binding for a row laid out in a LinearLayout that holds two checkboxes and an image. The
 * caller supplies every view, and getRoot returns the layout itself.
 */
package app.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckableItemHolder implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CheckBox secondCheckBox;

    /**
     * Stores the views exactly as given, without lookups or checks, so the caller must pass
     * non-null views.
     */
    public CheckableItemHolder(
        @NonNull LinearLayout root,
        @NonNull CheckBox firstCheckBox,
        @NonNull ImageView icon,
        @NonNull CheckBox secondCheckBox) {
        this.root = root;
        this.firstCheckBox = firstCheckBox;
        this.icon = icon;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /** The separator image under the name that the checkout's first step reads. */
    public ImageView getContactInfoSeparator() {
        return icon;
    }
}
