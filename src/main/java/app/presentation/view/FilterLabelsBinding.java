/*
 * Holds the labels list and its backward and forward scroll buttons over a root of any View type.
 * bind checks the three children in that order and throws a NullPointerException naming the first
 * one that is missing.
 */
package app.presentation.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * The children of a filter labels view: the horizontal labels list and its two scroll buttons.
 * The view itself is the root.
 */
public final class FilterLabelsBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind stores the root without any cast.
     */
    public final View rootView;
    public final RecyclerView labelsRecyclerView;
    public final ImageView scrollBackwardButton;
    public final ImageView scrollForwardButton;

    public FilterLabelsBinding(View rootView, RecyclerView labelsRecyclerView, ImageView scrollBackwardButton,
            ImageView scrollForwardButton) {
        this.rootView = rootView;
        this.labelsRecyclerView = labelsRecyclerView;
        this.scrollBackwardButton = scrollBackwardButton;
        this.scrollForwardButton = scrollForwardButton;
    }

    public static FilterLabelsBinding bind(View view) {
        int id = R.id.labelsRecyclerView;
        RecyclerView labels = ViewBindings.findChildViewById(view, id);
        if (labels != null) {
            id = R.id.scrollBackwardButton;
            ImageView backward = ViewBindings.findChildViewById(view, id);
            if (backward != null) {
                id = R.id.scrollForwardButton;
                ImageView forward = ViewBindings.findChildViewById(view, id);
                if (forward != null) {
                    // Both scroll buttons are ImageViews, so only the order of the arguments keeps
                    // backward and forward apart.
                    return new FilterLabelsBinding(view, labels, backward, forward);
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
