/*
 * Holds a sort option row's title and end image over a LinearLayout root. It has no inflate or
 * bind, so whoever creates it must pass views already found to the constructor, and getRoot
 * returns the row as given.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One sort option row: its title and the check mark at its end.
 */
public final class ItemSortOptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView endImageView;
    public final TextView titleTextView;

    public ItemSortOptionBinding(LinearLayout rootView, ImageView endImageView, TextView titleTextView) {
        this.rootView = rootView;
        this.endImageView = endImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
