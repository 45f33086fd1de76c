/*
 * Holds typed references to the views of the cart's order summary block, so callers reach them
 * without their own lookups. inflate builds the layout from R.layout.item_order_summary, adds it
 * to a parent if asked, and hands the new root to bind. bind looks up each required child by id,
 * stops with a NullPointerException at the first one it cannot find, and passes what it found to
 * the constructor. messageLayout is not a plain view but a MessageBinding built over the included
 * message row. Every field is final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.presentation.view.MessageBinding;
import com.dratero.shop.R;

/**
 * View binding of res/layout/item_order_summary.xml: the order summary block of the cart.
 */
public final class OrderSummaryBinding implements ViewBinding {
    /**
     * The view that bind received; bind casts it to LinearLayout, so the layout's top element has
     * to be one.
     */
    public final LinearLayout root;
    public final LinearLayout totalItemsRowLayout;
    public final TextView totalItemsLabelTextView;
    public final TextView totalItemsPriceTextView;
    public final LinearLayout shippingPriceContainer;
    public final TextView shippingPriceTextView;
    public final TextView freeDeliveryTextView;
    public final LinearLayout feesContainer;
    public final View discountCodeSeparator;
    public final LinearLayout discountCodeAppliedLayout;
    public final TextView totalAmountTextView;
    public final LinearLayout totalSavedLayout;
    public final TextView totalSavedTextView;
    public final TextView comparedToTextView;
    /**
     * A nested binding rather than a view: bind finds the included row by R.id.messageLayout and
     * hands it to MessageBinding.bind, so the row's own children are reached through this object.
     */
    public final MessageBinding messageLayout;
    public final LinearLayout taxInformationLayout;

    /**
     * Stores each argument as given, with no checks; bind is the path that makes sure none of them
     * is null, so code that calls this directly takes on that duty.
     */
    public OrderSummaryBinding(LinearLayout root, LinearLayout totalItemsRowLayout, TextView totalItemsLabelTextView, TextView totalItemsPriceTextView, LinearLayout shippingPriceContainer, TextView shippingPriceTextView, TextView freeDeliveryTextView, LinearLayout feesContainer, View discountCodeSeparator, LinearLayout discountCodeAppliedLayout, TextView totalAmountTextView, LinearLayout totalSavedLayout, TextView totalSavedTextView, TextView comparedToTextView, MessageBinding messageLayout, LinearLayout taxInformationLayout) {
        this.root = root;
        this.totalItemsRowLayout = totalItemsRowLayout;
        this.totalItemsLabelTextView = totalItemsLabelTextView;
        this.totalItemsPriceTextView = totalItemsPriceTextView;
        this.shippingPriceContainer = shippingPriceContainer;
        this.shippingPriceTextView = shippingPriceTextView;
        this.freeDeliveryTextView = freeDeliveryTextView;
        this.feesContainer = feesContainer;
        this.discountCodeSeparator = discountCodeSeparator;
        this.discountCodeAppliedLayout = discountCodeAppliedLayout;
        this.totalAmountTextView = totalAmountTextView;
        this.totalSavedLayout = totalSavedLayout;
        this.totalSavedTextView = totalSavedTextView;
        this.comparedToTextView = comparedToTextView;
        this.messageLayout = messageLayout;
        this.taxInformationLayout = taxInformationLayout;
    }

    /**
     * Satisfies ViewBinding by returning the root that was passed to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false even when attaching, then adds the root itself. This keeps
     * the returned view the inflated LinearLayout rather than parent, which is what bind needs.
     * Passing attachToParent true with a null parent fails at addView with a NullPointerException.
     */
    public static OrderSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order and throws at the first absent one. A layout missing both
     * the first row and the tax layout reports only R.id.totalItemsRowLayout. The root is cast
     * without a check, so a root that is not a LinearLayout ends in ClassCastException, but only
     * after all lookups pass.
     */
    public static OrderSummaryBinding bind(View rootView) {
        LinearLayout totalItemsRowLayout = ViewBindings.findChildViewById(rootView, R.id.totalItemsRowLayout);
        if (totalItemsRowLayout == null) throw missing(rootView, R.id.totalItemsRowLayout);
        TextView totalItemsLabelTextView = ViewBindings.findChildViewById(rootView, R.id.totalItemsLabelTextView);
        if (totalItemsLabelTextView == null) throw missing(rootView, R.id.totalItemsLabelTextView);
        TextView totalItemsPriceTextView = ViewBindings.findChildViewById(rootView, R.id.totalItemsPriceTextView);
        if (totalItemsPriceTextView == null) throw missing(rootView, R.id.totalItemsPriceTextView);
        LinearLayout shippingPriceContainer = ViewBindings.findChildViewById(rootView, R.id.shippingPriceContainer);
        if (shippingPriceContainer == null) throw missing(rootView, R.id.shippingPriceContainer);
        TextView shippingPriceTextView = ViewBindings.findChildViewById(rootView, R.id.shippingPriceTextView);
        if (shippingPriceTextView == null) throw missing(rootView, R.id.shippingPriceTextView);
        TextView freeDeliveryTextView = ViewBindings.findChildViewById(rootView, R.id.freeDeliveryTextView);
        if (freeDeliveryTextView == null) throw missing(rootView, R.id.freeDeliveryTextView);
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
        // The raw view is checked for null before MessageBinding.bind sees it, so a missing
        // include is reported here under R.id.messageLayout.
        View messageLayoutView = ViewBindings.findChildViewById(rootView, R.id.messageLayout);
        if (messageLayoutView == null) throw missing(rootView, R.id.messageLayout);
        MessageBinding messageLayout = MessageBinding.bind(messageLayoutView);
        LinearLayout taxInformationLayout = ViewBindings.findChildViewById(rootView, R.id.taxInformationLayout);
        if (taxInformationLayout == null) throw missing(rootView, R.id.taxInformationLayout);
        return new OrderSummaryBinding((LinearLayout) rootView, totalItemsRowLayout, totalItemsLabelTextView, totalItemsPriceTextView, shippingPriceContainer, shippingPriceTextView, freeDeliveryTextView, feesContainer, discountCodeSeparator, discountCodeAppliedLayout, totalAmountTextView, totalSavedLayout, totalSavedTextView, comparedToTextView, messageLayout, taxInformationLayout);
    }

    /**
     * Builds the exception but does not throw it; callers write throw missing(...) so the compiler
     * sees each branch end. The message uses the id's resource name in the package:type/entry
     * form, which reads better in a crash log than the raw integer.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
