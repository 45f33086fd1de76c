/*
 * Bundles the views of the checkout's first step into one object. The fragment finds each view on
 * its own and passes them to the constructor, since this class has no inflate or bind. Several
 * holder objects, an order summary view, a delivery options list with its title and separator, a
 * progress bar and overlay, a scroll container and a warning text are all reachable as final
 * fields.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.session.LineItemFilterWriter;
import com.dratero.shop.core.presentation.widgets.OrderSummaryView;

/**
 * View binding of the checkout's first step (res/layout/fragment_checkout_user_info.xml); the
 * fragment looks its views up itself and builds it through this constructor.
 */
public final class CheckoutUserInfoFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * editLayout, textLayout and stepsLayout hold holder objects rather than raw views, so their
     * inner views are reached through those holders.
     */
    public final CheckableItemHolder editLayout;
    public final NestedItemHolder textLayout;
    public final TwoTextHolder stepsLayout;
    public final LineItemFilterWriter progressBar;
    public final RecyclerView deliveryOptionsRecyclerView;
    public final ImageView deliveryOptionsSeparator;
    public final TextView deliveryOptionsTitleTextView;
    public final OrderSummaryView orderSummaryView;
    public final View progressOverlayView;
    public final NestedScrollView scrollView;
    public final TextView warningMessageTextView;

    /**
     * No null checks happen here, so a view the caller failed to find surfaces later as a
     * NullPointerException where its field is used.
     */
    public CheckoutUserInfoFragmentBinding(ConstraintLayout root, CheckableItemHolder editLayout,
            NestedItemHolder textLayout, TwoTextHolder stepsLayout, LineItemFilterWriter progressBar,
            RecyclerView deliveryOptionsRecyclerView, ImageView deliveryOptionsSeparator,
            TextView deliveryOptionsTitleTextView, OrderSummaryView orderSummaryView, View progressOverlayView,
            NestedScrollView scrollView, TextView warningMessageTextView) {
        this.root = root;
        this.editLayout = editLayout;
        this.textLayout = textLayout;
        this.stepsLayout = stepsLayout;
        this.progressBar = progressBar;
        this.deliveryOptionsRecyclerView = deliveryOptionsRecyclerView;
        this.deliveryOptionsSeparator = deliveryOptionsSeparator;
        this.deliveryOptionsTitleTextView = deliveryOptionsTitleTextView;
        this.orderSummaryView = orderSummaryView;
        this.progressOverlayView = progressOverlayView;
        this.scrollView = scrollView;
        this.warningMessageTextView = warningMessageTextView;
    }

    /**
     * Returns the ConstraintLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
