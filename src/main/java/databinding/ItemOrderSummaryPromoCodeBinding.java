/*
 * Binds the two text views of a promo code row in the order summary. Control flows from inflate,
 * which creates the row and optionally attaches it, into bind. bind looks up the code text and
 * then the amount text, throws on the first one absent, and builds the instance only when both are
 * found.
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
 * View binding of item_order_summary_promo_code.xml: an applied promo code and its deduction in the order summary
 */
public final class ItemOrderSummaryPromoCodeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView discountCodeAppliedTextView;
    public final TextView discountCodePriceTextView;

    /**
     * Makes no checks, so callers that bypass bind must pass non-null views themselves.
     */
    public ItemOrderSummaryPromoCodeBinding(LinearLayout root, TextView discountCodeAppliedTextView, TextView discountCodePriceTextView) {
        this.root = root;
        this.discountCodeAppliedTextView = discountCodeAppliedTextView;
        this.discountCodePriceTextView = discountCodePriceTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is inflated unattached and then added explicitly, so the returned root carries
     * parent's LayoutParams either way. Attaching needs a non-null parent.
     */
    public static ItemOrderSummaryPromoCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_order_summary_promo_code, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemOrderSummaryPromoCodeBinding bind(View rootView) {
        TextView discountCodeAppliedTextView = ViewBindings.findChildViewById(rootView, R.id.discountCodeAppliedTextView);
        if (discountCodeAppliedTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.discountCodeAppliedTextView));
        }
        TextView discountCodePriceTextView = ViewBindings.findChildViewById(rootView, R.id.discountCodePriceTextView);
        if (discountCodePriceTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.discountCodePriceTextView));
        }
        // Reached only with both views found. A root that is not a LinearLayout fails the cast
        // here.
        return new ItemOrderSummaryPromoCodeBinding((LinearLayout) rootView, discountCodeAppliedTextView, discountCodePriceTextView);
    }
}
