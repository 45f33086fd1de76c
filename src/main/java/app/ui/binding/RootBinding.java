/*
 * Holds the views of a layout with a ConstraintLayout root plus accept and decline buttons; the
 * constructor takes all three already found, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatButton acceptButton;

    public final AppCompatButton declineButton;

    public RootBinding(
            ConstraintLayout root,
            AppCompatButton acceptButton,
            AppCompatButton declineButton) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
    }

    @Override
    public final View getRoot() { return root; }
}
