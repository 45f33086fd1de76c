/*
 * Binds the single text view that an order row uses as its show-or-hide link. inflate builds the
 * row, optionally attaches it to parent, and passes the root to bind. bind throws if
 * toggleVisibilityTextView is absent and otherwise wraps it with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of res/layout/item_order_toggle_information.xml: the link that shows or hides an order's details.
 */
public final class OrderToggleInformationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView toggleVisibilityTextView;

    public OrderToggleInformationBinding(LinearLayout root, TextView toggleVisibilityTextView) {
        this.root = root;
        this.toggleVisibilityTextView = toggleVisibilityTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OrderToggleInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent supplies LayoutParams without the view being attached.
        // The addView below attaches it once and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order_toggle_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderToggleInformationBinding bind(View rootView) {
        TextView toggleVisibilityTextView = ViewBindings.findChildViewById(rootView, R.id.toggleVisibilityTextView);
        if (toggleVisibilityTextView == null) throw missing(rootView, R.id.toggleVisibilityTextView);
        // The root must be a LinearLayout for this cast to succeed.
        return new OrderToggleInformationBinding((LinearLayout) rootView, toggleVisibilityTextView);
    }

    private static NullPointerException missing(View rootView, int id) {
        // The message names the missing ID by its resource name, as returned by getResourceName.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
