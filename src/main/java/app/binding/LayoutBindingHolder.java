/*
 * Holds the views of a layout made of a title, a button and a constraint-layout root, and exposes
 * that root through ViewBinding's getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutBindingHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatButton button;
    public final TextView title;

    /**
     * The arguments come in title, button, root order, which is the reverse of the field order.
     */
    public LayoutBindingHolder(TextView title, AppCompatButton button, ConstraintLayout root) {
        this.root = root;
        this.button = button;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
