package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root, label and button views of one inflated layout; getRoot returns the container.
 */
public final class ProductBinding implements ViewBinding {
    public final AppCompatButton button;
    public final TextView label;
    public final ConstraintLayout root;

    /**
     * The constructor takes views in label, button, root order, unlike the field order.
     */
    public ProductBinding(TextView label, AppCompatButton button, ConstraintLayout root) {
        this.root = root;
        this.button = button;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
