/*
 * Holds the name and price text views of one product row in the order summary. inflate builds the
 * row, adds it to parent when attachToParent is true, and binds it. bind checks nameTextView
 * before priceTextView and throws on whichever is missing first.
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
 * View binding of item_order_summary_product.xml: one unit of a bag item in the order summary
 */
public final class ItemOrderSummaryProductBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView nameTextView;
    public final TextView priceTextView;

    public ItemOrderSummaryProductBinding(LinearLayout root, TextView nameTextView, TextView priceTextView) {
        this.root = root;
        this.nameTextView = nameTextView;
        this.priceTextView = priceTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent supplies LayoutParams even when the row stays detached. It may be null only if
     * attachToParent is false, because addView needs it.
     */
    public static ItemOrderSummaryProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_order_summary_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemOrderSummaryProductBinding bind(View rootView) {
        TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.nameTextView);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameTextView));
        }
        TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.priceTextView);
        if (priceTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceTextView));
        }
        // The root must be a LinearLayout or this cast throws ClassCastException. From here on,
        // both text fields are non-null.
        return new ItemOrderSummaryProductBinding((LinearLayout) rootView, nameTextView, priceTextView);
    }
}
