/*
 * Binds one menu row's views to typed fields. inflate builds the layout and passes its root to
 * bind. bind requires the end image, the start image and the title in that order, and wraps them
 * with the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of item_menu.xml: a menu row with an optional start icon, its title and an end arrow
 */
public final class ItemMenuBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView endImageView;
    public final ImageView startImageView;
    public final TextView titleTextView;

    public ItemMenuBinding(LinearLayout root, ImageView endImageView, ImageView startImageView, TextView titleTextView) {
        this.root = root;
        this.endImageView = endImageView;
        this.startImageView = startImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent supplies layout params during inflation. It must be non-null when attachToParent is
     * true, because addView is then called on it.
     */
    public static ItemMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemMenuBinding bind(View rootView) {
        // Each lookup is checked before the next one starts. For example, if both image views are
        // absent, the exception names endImageView, because startImageView is never searched.
        ImageView endImageView = ViewBindings.findChildViewById(rootView, R.id.endImageView);
        if (endImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.endImageView));
        }
        ImageView startImageView = ViewBindings.findChildViewById(rootView, R.id.startImageView);
        if (startImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.startImageView));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleTextView));
        }
        // Reached only when all three views were found. The cast requires the layout root to be a
        // LinearLayout.
        return new ItemMenuBinding((LinearLayout) rootView, endImageView, startImageView, titleTextView);
    }
}
