/*
 * Gives typed access to a section header whose root is a ConstraintLayout. inflate builds the
 * header and passes its root to bind. bind finds the subtitle, the title, the view-all container
 * and the view-all text in that order. It stops with a NullPointerException at the first one
 * absent, and otherwise returns an instance holding all four views with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of layout_section_header.xml: a section title with its subtitle and view-all link
 */
public final class LayoutSectionHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView subtitleTextView;
    public final TextView titleTextView;
    /**
     * The view-all container and its text are bound separately, so callers can act on the whole
     * link area or on just its label.
     */
    public final LinearLayout viewAllLayout;
    public final TextView viewAllTextView;

    public LayoutSectionHeaderBinding(ConstraintLayout root, TextView subtitleTextView, TextView titleTextView, LinearLayout viewAllLayout, TextView viewAllTextView) {
        this.root = root;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.viewAllLayout = viewAllLayout;
        this.viewAllTextView = viewAllTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflating with attachToRoot false applies parent's LayoutParams without attaching the view.
     * Attaching is then done by addView, which needs parent to be non-null.
     */
    public static LayoutSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_section_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static LayoutSectionHeaderBinding bind(View rootView) {
        // The first lookup that returns null throws, so later IDs are not searched and the message
        // names only that first gap.
        TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleTextView));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        LinearLayout viewAllLayout = ViewBindings.findChildViewById(rootView, R.id.viewAllLayout);
        if (viewAllLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewAllLayout));
        }
        TextView viewAllTextView = ViewBindings.findChildViewById(rootView, R.id.viewAllTextView);
        if (viewAllTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewAllTextView));
        }
        // The root is cast to ConstraintLayout, unlike the LinearLayout roots of the other
        // bindings here, so a layout with a different root type throws ClassCastException.
        return new LayoutSectionHeaderBinding((ConstraintLayout) rootView, subtitleTextView, titleTextView, viewAllLayout, viewAllTextView);
    }
}
