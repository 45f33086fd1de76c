/*
 * Binds the order detail rows so callers can set the date, payment and order texts and toggle the
 * two checkmark images through fields. inflate creates the layout detached from parent, attaches
 * it only on request, and delegates to bind. bind resolves the eight child views in declaration
 * order, with a null check right after each lookup. Only after all eight succeed does it build the
 * instance around the root cast to LinearLayout.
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
 * View binding of item_order_detail.xml: an order's date, payment status and order status, each with a checkmark
 */
public final class ItemOrderDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView dateTitleTextView;
    public final TextView dateTextView;
    public final TextView paymentTitleTextView;
    public final TextView paymentTextView;
    /**
     * One of only two ImageViews bound here; the date row has no checkmark field.
     */
    public final ImageView paymentCheckmarkImageView;
    public final TextView orderTitleTextView;
    public final TextView orderTextView;
    public final ImageView orderCheckmarkImageView;

    /**
     * Assigns the fields without checks, so a direct caller that passes null leaves that field
     * null, unlike a call through bind.
     */
    public ItemOrderDetailBinding(LinearLayout root, TextView dateTitleTextView, TextView dateTextView, TextView paymentTitleTextView, TextView paymentTextView, ImageView paymentCheckmarkImageView, TextView orderTitleTextView, TextView orderTextView, ImageView orderCheckmarkImageView) {
        this.root = root;
        this.dateTitleTextView = dateTitleTextView;
        this.dateTextView = dateTextView;
        this.paymentTitleTextView = paymentTitleTextView;
        this.paymentTextView = paymentTextView;
        this.paymentCheckmarkImageView = paymentCheckmarkImageView;
        this.orderTitleTextView = orderTitleTextView;
        this.orderTextView = orderTextView;
        this.orderCheckmarkImageView = orderCheckmarkImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passes false to inflate so the parent's LayoutParams are applied without attaching, and the
     * explicit addView then attaches exactly once when asked. A null parent works only with
     * attachToParent false, since addView on null throws NullPointerException.
     */
    public static ItemOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static ItemOrderDetailBinding bind(View rootView) {
        // Lookups run top to bottom and the first failure throws. For a layout missing both
        // paymentTextView and orderTextView, the message names only paymentTextView.
        TextView dateTitleTextView = ViewBindings.findChildViewById(rootView, R.id.dateTitleTextView);
        if (dateTitleTextView == null) {
            // The message joins the fixed text with the resource name of the ID, which
            // getResourceName returns in package:type/entry form.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dateTitleTextView));
        }
        TextView dateTextView = ViewBindings.findChildViewById(rootView, R.id.dateTextView);
        if (dateTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dateTextView));
        }
        TextView paymentTitleTextView = ViewBindings.findChildViewById(rootView, R.id.paymentTitleTextView);
        if (paymentTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paymentTitleTextView));
        }
        TextView paymentTextView = ViewBindings.findChildViewById(rootView, R.id.paymentTextView);
        if (paymentTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paymentTextView));
        }
        ImageView paymentCheckmarkImageView = ViewBindings.findChildViewById(rootView, R.id.paymentCheckmarkImageView);
        if (paymentCheckmarkImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.paymentCheckmarkImageView));
        }
        TextView orderTitleTextView = ViewBindings.findChildViewById(rootView, R.id.orderTitleTextView);
        if (orderTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.orderTitleTextView));
        }
        TextView orderTextView = ViewBindings.findChildViewById(rootView, R.id.orderTextView);
        if (orderTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.orderTextView));
        }
        ImageView orderCheckmarkImageView = ViewBindings.findChildViewById(rootView, R.id.orderCheckmarkImageView);
        if (orderCheckmarkImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.orderCheckmarkImageView));
        }
        // Reached only when all eight lookups returned views. The cast requires the inflated root
        // to be a LinearLayout.
        return new ItemOrderDetailBinding((LinearLayout) rootView, dateTitleTextView, dateTextView, paymentTitleTextView, paymentTextView, paymentCheckmarkImageView, orderTitleTextView, orderTextView, orderCheckmarkImageView);
    }
}
