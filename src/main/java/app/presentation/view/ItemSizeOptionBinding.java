/*
 * Binds one size option's box and name text over a FrameLayout root. inflate creates the option
 * from its layout against the given parent and adds it to that parent only when asked. It then
 * resolves the box before the text and throws on the first one missing.
 */
package app.presentation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * One size option of a size list: its selectable box and the size name.
 */
public final class ItemSizeOptionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout itemConstraintLayout;
    public final TextView titleTextView;

    public ItemSizeOptionBinding(FrameLayout rootView, ConstraintLayout itemConstraintLayout, TextView titleTextView) {
        this.rootView = rootView;
        this.itemConstraintLayout = itemConstraintLayout;
        this.titleTextView = titleTextView;
    }

    /**
     * viewGroup must not be null when attachToParent is true. Attaching happens before the
     * lookups, so a missing child still leaves the option added to viewGroup.
     */
    public static ItemSizeOptionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_size_option, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        int id = R.id.itemConstraintLayout;
        ConstraintLayout item = ViewBindings.findChildViewById(view, id);
        if (item != null) {
            id = R.id.titleTextView;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The root is cast to FrameLayout only after both children are found.
                return new ItemSizeOptionBinding((FrameLayout) view, item, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
