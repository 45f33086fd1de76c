/*
 * Holds the title text, chevron image and divider of one order's title row. inflate builds the row
 * from item_order_title, optionally attaches it, and calls bind. bind checks the three views in
 * order, throws via missing on the first one absent, and otherwise wraps them with the
 * LinearLayout root.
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
 * View binding of res/layout/item_order_title.xml: the title row of one order in the orders list.
 */
public final class OrderSummaryConsumerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleTextView;
    public final ImageView chevronImageView;
    /**
     * Typed as a plain View, so only View methods such as changing visibility are available
     * without a cast.
     */
    public final View divider;

    public OrderSummaryConsumerBinding(LinearLayout root, TextView titleTextView, ImageView chevronImageView, View divider) {
        this.root = root;
        this.titleTextView = titleTextView;
        this.chevronImageView = chevronImageView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OrderSummaryConsumerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent's LayoutParams apply. addView then attaches the row only
        // when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_order_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderSummaryConsumerBinding bind(View rootView) {
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
        if (titleTextView == null) throw missing(rootView, R.id.titleTextView);
        ImageView chevronImageView = ViewBindings.findChildViewById(rootView, R.id.chevronImageView);
        if (chevronImageView == null) throw missing(rootView, R.id.chevronImageView);
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) throw missing(rootView, R.id.divider);
        // Reached only once all three views are found. rootView must be a LinearLayout for the
        // cast to succeed.
        return new OrderSummaryConsumerBinding((LinearLayout) rootView, titleTextView, chevronImageView, divider);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
