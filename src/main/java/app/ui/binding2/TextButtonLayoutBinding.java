/*
 * View binding for a ConstraintLayout root holding a text view and a button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratero.shop.R;

public final class TextButtonLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton button;

    public final TextView textView;

    /**
     * The parameter order is text view, button, root.
     */
    public TextButtonLayoutBinding(TextView textView, AppCompatButton button, ConstraintLayout rootView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    /** The views of a layout with the ids textView and button under a ConstraintLayout root. */
    public static TextButtonLayoutBinding bind(View view) {
        // findViewById returns null for an absent id, and the result is stored as it comes. The
        // cast of view throws ClassCastException if it is not a ConstraintLayout.
        return new TextButtonLayoutBinding(view.findViewById(R.id.textView), view.findViewById(R.id.button), (ConstraintLayout) view);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
