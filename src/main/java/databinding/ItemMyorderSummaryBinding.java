/*
 * Lets callers fill in the views of one order's price summary through typed fields instead of
 * repeated lookups. A binding comes either from inflate, which builds the layout and hands its
 * root to bind, or from bind alone on a view that already holds the layout. bind looks up the
 * eleven child views in a fixed order and throws through missing at the first one absent. Only
 * when every lookup succeeds does it wrap the views and the root in an instance whose fields are
 * final, with getRoot returning that root.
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
 * View binding of res/layout/item_myorder_summary.xml: the price summary of one order.
 */
public final class ItemMyorderSummaryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView totalItemsPriceTitleTextView;
    public final TextView totalItemsPriceTextView;
    public final LinearLayout shippingPriceContainer;
    public final TextView shippingPriceTextView;
    public final LinearLayout feesContainer;
    public final View discountCodeSeparator;
    public final LinearLayout discountCodeAppliedLayout;
    public final TextView totalAmountTextView;
    public final LinearLayout totalSavedLayout;
    public final TextView totalSavedTextView;
    public final TextView comparedToTextView;

    /**
     * Stores the views exactly as given and checks none of them, so only bind guarantees that
     * every field is non-null.
     */
    public ItemMyorderSummaryBinding(LinearLayout root, TextView totalItemsPriceTitleTextView, TextView totalItemsPriceTextView, LinearLayout shippingPriceContainer, TextView shippingPriceTextView, LinearLayout feesContainer, View discountCodeSeparator, LinearLayout discountCodeAppliedLayout, TextView totalAmountTextView, LinearLayout totalSavedLayout, TextView totalSavedTextView, TextView comparedToTextView) {
        this.root = root;
        this.totalItemsPriceTitleTextView = totalItemsPriceTitleTextView;
        this.totalItemsPriceTextView = totalItemsPriceTextView;
        this.shippingPriceContainer = shippingPriceContainer;
        this.shippingPriceTextView = shippingPriceTextView;
        this.feesContainer = feesContainer;
        this.discountCodeSeparator = discountCodeSeparator;
        this.discountCodeAppliedLayout = discountCodeAppliedLayout;
        this.totalAmountTextView = totalAmountTextView;
        this.totalSavedLayout = totalSavedLayout;
        this.totalSavedTextView = totalSavedTextView;
        this.comparedToTextView = comparedToTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attachToRoot false, so parent still supplies its LayoutParams,
     * then added by hand only when attachToParent is true. parent may be null only when
     * attachToParent is false, because addView on a null parent throws NullPointerException.
     */
    public static ItemMyorderSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_myorder_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below rootView rather than
     * rootView itself, and each null ends the method at once. The exception therefore names the
     * earliest missing view in this order: with both shippingPriceContainer and feesContainer
     * absent, only shippingPriceContainer is reported.
     */
    public static ItemMyorderSummaryBinding bind(View rootView) {
        TextView totalItemsPriceTitleTextView = ViewBindings.findChildViewById(rootView, R.id.totalItemsPriceTitleTextView);
        if (totalItemsPriceTitleTextView == null) throw missing(rootView, R.id.totalItemsPriceTitleTextView);
        TextView totalItemsPriceTextView = ViewBindings.findChildViewById(rootView, R.id.totalItemsPriceTextView);
        if (totalItemsPriceTextView == null) throw missing(rootView, R.id.totalItemsPriceTextView);
        LinearLayout shippingPriceContainer = ViewBindings.findChildViewById(rootView, R.id.shippingPriceContainer);
        if (shippingPriceContainer == null) throw missing(rootView, R.id.shippingPriceContainer);
        TextView shippingPriceTextView = ViewBindings.findChildViewById(rootView, R.id.shippingPriceTextView);
        if (shippingPriceTextView == null) throw missing(rootView, R.id.shippingPriceTextView);
        LinearLayout feesContainer = ViewBindings.findChildViewById(rootView, R.id.feesContainer);
        if (feesContainer == null) throw missing(rootView, R.id.feesContainer);
        View discountCodeSeparator = ViewBindings.findChildViewById(rootView, R.id.discountCodeSeparator);
        if (discountCodeSeparator == null) throw missing(rootView, R.id.discountCodeSeparator);
        LinearLayout discountCodeAppliedLayout = ViewBindings.findChildViewById(rootView, R.id.discountCodeAppliedLayout);
        if (discountCodeAppliedLayout == null) throw missing(rootView, R.id.discountCodeAppliedLayout);
        TextView totalAmountTextView = ViewBindings.findChildViewById(rootView, R.id.totalAmountTextView);
        if (totalAmountTextView == null) throw missing(rootView, R.id.totalAmountTextView);
        LinearLayout totalSavedLayout = ViewBindings.findChildViewById(rootView, R.id.totalSavedLayout);
        if (totalSavedLayout == null) throw missing(rootView, R.id.totalSavedLayout);
        TextView totalSavedTextView = ViewBindings.findChildViewById(rootView, R.id.totalSavedTextView);
        if (totalSavedTextView == null) throw missing(rootView, R.id.totalSavedTextView);
        TextView comparedToTextView = ViewBindings.findChildViewById(rootView, R.id.comparedToTextView);
        if (comparedToTextView == null) throw missing(rootView, R.id.comparedToTextView);
        // The cast requires rootView to be a LinearLayout; any other root type throws
        // ClassCastException, and only after all eleven lookups have succeeded.
        return new ItemMyorderSummaryBinding((LinearLayout) rootView, totalItemsPriceTitleTextView, totalItemsPriceTextView, shippingPriceContainer, shippingPriceTextView, feesContainer, discountCodeSeparator, discountCodeAppliedLayout, totalAmountTextView, totalSavedLayout, totalSavedTextView, comparedToTextView);
    }

    /**
     * Returns the exception rather than throwing it, so each check reads as throw missing(...) and
     * the compiler sees that branch end. getResourceName supplies the ID's full package:type/entry
     * name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
