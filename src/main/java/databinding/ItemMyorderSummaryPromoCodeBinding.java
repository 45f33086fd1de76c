/*
 * Gives typed access to the two text views of one promo code row in an order's summary. inflate
 * builds the row and passes its root to bind. bind finds the applied-code text and then the price
 * text, throws on the first one absent, and otherwise wraps both with the root.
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
 * View binding of res/layout/item_myorder_summary_promo_code.xml: one promo code of an order's summary.
 */
public final class ItemMyorderSummaryPromoCodeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView discountCodeAppliedTextView;
    public final TextView discountCodePriceTextView;

    public ItemMyorderSummaryPromoCodeBinding(LinearLayout root, TextView discountCodeAppliedTextView, TextView discountCodePriceTextView) {
        this.root = root;
        this.discountCodeAppliedTextView = discountCodeAppliedTextView;
        this.discountCodePriceTextView = discountCodePriceTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With attachToParent false the caller gets a detached row and must add it itself. parent is
     * used for LayoutParams and, when attaching, for addView, which needs it non-null.
     */
    public static ItemMyorderSummaryPromoCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_myorder_summary_promo_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMyorderSummaryPromoCodeBinding bind(View rootView) {
        TextView discountCodeAppliedTextView = ViewBindings.findChildViewById(rootView, R.id.discountCodeAppliedTextView);
        if (discountCodeAppliedTextView == null) throw missing(rootView, R.id.discountCodeAppliedTextView);
        TextView discountCodePriceTextView = ViewBindings.findChildViewById(rootView, R.id.discountCodePriceTextView);
        if (discountCodePriceTextView == null) throw missing(rootView, R.id.discountCodePriceTextView);
        // rootView must be a LinearLayout, the type of the root field, or this cast throws
        // ClassCastException.
        return new ItemMyorderSummaryPromoCodeBinding((LinearLayout) rootView, discountCodeAppliedTextView, discountCodePriceTextView);
    }

    /**
     * The message carries the resource name of the ID that was not found, as returned by
     * getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
