/*
 * Holds a ConstraintLayout root together with its button and text view. getRoot returns that root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonTextLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton button;

    public final TextView textView;

    /**
     * The argument order is text view, button, root, which differs from the order of the fields.
     * Callers must follow this parameter order.
     */
    public ButtonTextLayoutBinding(TextView textView, AppCompatButton button, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
