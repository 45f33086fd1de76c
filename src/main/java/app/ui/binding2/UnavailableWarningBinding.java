/*
 * Gives typed access to the views of a cart row for a product that can no longer be bought: image,
 * brand, name, size, current and old price, an error message and a delete button. inflate creates
 * the row from R.layout.item_product_unavailable_warning and delegates to bind. bind resolves each
 * child by id, throws NullPointerException naming the first absent one, and builds the instance
 * with the root cast to ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of res/layout/item_product_unavailable_warning.xml: a cart product that can no longer be bought.
 */
public final class UnavailableWarningBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root view to it; a layout whose top element
     * is another type fails there with ClassCastException.
     */
    public final ConstraintLayout root;
    public final TextView brandNameTextView;
    public final ImageButton deleteButton;
    public final TextView errorMessageTextView;
    public final TextView oldPriceTextView;
    public final TextView priceTextView;
    public final ImageView productImageView;
    public final TextView productNameTextView;
    public final TextView sizeTextView;

    /**
     * Takes the views as given, with no null checks; only bind verifies that they exist.
     */
    public UnavailableWarningBinding(ConstraintLayout root, TextView brandNameTextView, ImageButton deleteButton, TextView errorMessageTextView, TextView oldPriceTextView, TextView priceTextView, ImageView productImageView, TextView productNameTextView, TextView sizeTextView) {
        this.root = root;
        this.brandNameTextView = brandNameTextView;
        this.deleteButton = deleteButton;
        this.errorMessageTextView = errorMessageTextView;
        this.oldPriceTextView = oldPriceTextView;
        this.priceTextView = priceTextView;
        this.productImageView = productImageView;
        this.productNameTextView = productNameTextView;
        this.sizeTextView = sizeTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the root afterwards, so the value handed to bind is the row
     * itself and not parent. A null parent only works with attachToParent false.
     */
    public static UnavailableWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_unavailable_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order of the fields, which is alphabetical here. The first null ends the
     * method, and later ids are not looked up at all.
     */
    public static UnavailableWarningBinding bind(View rootView) {
        TextView brandNameTextView = ViewBindings.findChildViewById(rootView, R.id.brandNameTextView);
        if (brandNameTextView == null) throw missing(rootView, R.id.brandNameTextView);
        ImageButton deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
        if (deleteButton == null) throw missing(rootView, R.id.deleteButton);
        TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, R.id.errorMessageTextView);
        if (errorMessageTextView == null) throw missing(rootView, R.id.errorMessageTextView);
        TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, R.id.oldPriceTextView);
        if (oldPriceTextView == null) throw missing(rootView, R.id.oldPriceTextView);
        TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.priceTextView);
        if (priceTextView == null) throw missing(rootView, R.id.priceTextView);
        ImageView productImageView = ViewBindings.findChildViewById(rootView, R.id.productImageView);
        if (productImageView == null) throw missing(rootView, R.id.productImageView);
        TextView productNameTextView = ViewBindings.findChildViewById(rootView, R.id.productNameTextView);
        if (productNameTextView == null) throw missing(rootView, R.id.productNameTextView);
        TextView sizeTextView = ViewBindings.findChildViewById(rootView, R.id.sizeTextView);
        if (sizeTextView == null) throw missing(rootView, R.id.sizeTextView);
        return new UnavailableWarningBinding((ConstraintLayout) rootView, brandNameTextView, deleteButton, errorMessageTextView, oldPriceTextView, priceTextView, productImageView, productNameTextView, sizeTextView);
    }

    /**
     * Returned rather than thrown, so each caller's throw statement ends its branch; the message
     * carries the id's resource name from the root's Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
