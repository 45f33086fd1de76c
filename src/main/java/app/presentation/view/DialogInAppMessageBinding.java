/*
 * Holds the five child views of an in-app message dialog beside its LinearLayout root. bind takes
 * an already inflated layout and checks each child in turn. It returns a binding only when all
 * five are found and otherwise throws. The binding stores the views and hands the root back
 * through getRoot.
 */
package app.presentation.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * An in-app message dialog: close button, image, title, subtitle and the action button.
 */
public final class DialogInAppMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button closeButton;
    public final ImageView imageView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final Button positiveButton;

    public DialogInAppMessageBinding(LinearLayout rootView, Button closeButton, ImageView imageView, TextView titleTextView, TextView subtitleTextView, Button positiveButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.positiveButton = positiveButton;
    }

    /**
     * The checks run in the order close button, image, title, subtitle, positive button. With two
     * views missing, the exception names the one that comes first; for example, a missing title
     * and positive button reports the title.
     */
    public static DialogInAppMessageBinding bind(View view) {
        // The id variable always holds the id being checked, so the exception names the first
        // required view that was not found.
        int id;
        id = R.id.closeButton;
        Button closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = ViewBindings.findChildViewById(view, id);
                if (titleTextView != null) {
                    id = R.id.subtitleTextView;
                    TextView subtitleTextView = ViewBindings.findChildViewById(view, id);
                    if (subtitleTextView != null) {
                        id = R.id.positiveButton;
                        Button positiveButton = ViewBindings.findChildViewById(view, id);
                        if (positiveButton != null) {
                            // The root is cast only after every child is found, so a root that is
                            // not a LinearLayout shows up as ClassCastException rather than as the
                            // missing-view exception.
                            return new DialogInAppMessageBinding((LinearLayout) view, closeButton, imageView, titleTextView, subtitleTextView, positiveButton);
                        }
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
