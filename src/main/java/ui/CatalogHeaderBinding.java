/*
 * A view binding that holds a ConstraintLayout root together with a close button and the title and
 * subtitle text views placed in it.
 */
package ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CatalogHeaderBinding implements ViewBinding {
    public final ImageButton closeButton;
    public final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    public CatalogHeaderBinding(ConstraintLayout root, ImageButton closeButton, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
