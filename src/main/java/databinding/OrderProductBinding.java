/*
 * Ties the views of one ordered product row to fields: an image plus brand, name, size, quantity
 * and status texts. inflate creates the row from item_order_product, optionally adds it to parent,
 * and hands the root to bind. bind looks up the six child views in a fixed order and throws
 * through missing at the first gap, so any instance it returns has every field set.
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
 * View binding of res/layout/item_order_product.xml: one product of an order.
 */
public final class OrderProductBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView productImageView;
    public final TextView brandNameTextView;
    public final TextView productNameTextView;
    public final TextView sizeTextView;
    public final TextView quantityTextView;
    public final TextView statusTextView;

    public OrderProductBinding(LinearLayout root, ImageView productImageView, TextView brandNameTextView, TextView productNameTextView, TextView sizeTextView, TextView quantityTextView, TextView statusTextView) {
        this.root = root;
        this.productImageView = productImageView;
        this.brandNameTextView = brandNameTextView;
        this.productNameTextView = productNameTextView;
        this.sizeTextView = sizeTextView;
        this.quantityTextView = quantityTextView;
        this.statusTextView = statusTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent gives the row its LayoutParams even though the row stays detached unless
     * attachToParent is true. Only the attaching case needs parent to be non-null.
     */
    public static OrderProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups decides which ID the exception reports. With sizeTextView and
     * statusTextView both missing, sizeTextView is the one named and statusTextView is never
     * searched.
     */
    public static OrderProductBinding bind(View rootView) {
        ImageView productImageView = ViewBindings.findChildViewById(rootView, R.id.productImageView);
        if (productImageView == null) throw missing(rootView, R.id.productImageView);
        TextView brandNameTextView = ViewBindings.findChildViewById(rootView, R.id.brandNameTextView);
        if (brandNameTextView == null) throw missing(rootView, R.id.brandNameTextView);
        TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.productNameTextView);
        if (productNameTextView == null) throw missing(rootView, R.id.productNameTextView);
        TextView sizeTextView = ViewBindings.findChildViewById(rootView, R.id.sizeTextView);
        if (sizeTextView == null) throw missing(rootView, R.id.sizeTextView);
        TextView quantityTextView = ViewBindings.findChildViewById(rootView, R.id.quantityTextView);
        if (quantityTextView == null) throw missing(rootView, R.id.quantityTextView);
        TextView statusTextView = ViewBindings.findChildViewById(rootView, R.id.statusTextView);
        if (statusTextView == null) throw missing(rootView, R.id.statusTextView);
        // The cast requires a LinearLayout root; any other type throws ClassCastException.
        return new OrderProductBinding((LinearLayout) rootView, productImageView, brandNameTextView, productNameTextView, sizeTextView, quantityTextView, statusTextView);
    }

    /**
     * Built and returned rather than thrown, so each check reads as throw missing(...) and the
     * compiler treats the branch as ending. The message carries the ID's resource name from
     * getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
