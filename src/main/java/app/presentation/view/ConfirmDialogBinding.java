/*
 * Holds the four child views of a confirmation dialog beside its LinearLayout root, so callers
 * reach them as fields instead of looking each one up. bind checks the children one at a time in a
 * fixed order and either returns a binding with every field set or throws. getRoot hands the root
 * to whatever shows the dialog.
 */
package app.presentation.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * A confirmation dialog: title, subtitle, the confirm button and an optional no link.
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final Button confirmButton;
    public final TextView noTextView;

    public ConfirmDialogBinding(LinearLayout rootView, TextView titleTextView, TextView subtitleTextView, Button confirmButton, TextView noTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.confirmButton = confirmButton;
        this.noTextView = noTextView;
    }

    /**
     * Looks each id up among the descendants of view, not on view itself, and nests the checks so
     * that a later lookup runs only when every earlier one found its view.
     */
    public static ConfirmDialogBinding bind(View view) {
        // The id variable always holds the id being checked, so the exception names the first
        // required view that was not found.
        int id;
        id = R.id.titleTextView;
        TextView titleTextView = ViewBindings.findChildViewById(view, id);
        if (titleTextView != null) {
            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(view, id);
            if (subtitleTextView != null) {
                id = R.id.confirmButton;
                Button confirmButton = ViewBindings.findChildViewById(view, id);
                if (confirmButton != null) {
                    id = R.id.noTextView;
                    TextView noTextView = ViewBindings.findChildViewById(view, id);
                    if (noTextView != null) {
                        // The cast expects the bound view to be a LinearLayout; any other root
                        // type throws ClassCastException here even when all four children exist.
                        return new ConfirmDialogBinding((LinearLayout) view, titleTextView, subtitleTextView, confirmButton, noTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
