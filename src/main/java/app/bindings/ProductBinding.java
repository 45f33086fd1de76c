/*
 * Holds typed references to a layout's TextView label, its AppCompatButton button and its
 * ConstraintLayout root; bind builds it from an inflated view and getRoot returns that root as
 * ViewBinding requires.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductBinding implements ViewBinding {
    public final AppCompatButton button;
    public final TextView label;
    public final ConstraintLayout root;

    /**
     * Parameters come in the order label, button, root, unlike NavigationBinding's root-first
     * constructor.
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

    /**
     * Looks the label and button up in an inflated layout whose root is a ConstraintLayout; a
     * missing view throws NullPointerException naming it.
     */
    public static ProductBinding bind(View view) {
        // The label is checked before the button, so if both are absent the error names the label;
        // id is updated before each lookup so it always names the view that failed.
        int id = R.id.label;
        TextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                return new ProductBinding(label, button, (ConstraintLayout) view);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
