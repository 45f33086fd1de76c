/*
 * Holds typed references to the cart tab's views, looked up once from an inflated layout. bind
 * finds each required child by id in a fixed order, and the fields then stay fixed for the
 * binding's life. getRoot returns the view that bind was given.
 */
package cart.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the cart tab (fragment_cart).
 */
public final class FragmentCartBinding implements ViewBinding {
    /**
     * The view passed to bind itself, not one of its children; getRoot returns it.
     */
    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyTextView;
    public final ProgressBar progressBar;
    public final Button checkoutButton;
    public final Button addDiscountCodeButton;

    /**
     * Takes views that were already found and does no lookups or checks of its own, so bind is the
     * path that guarantees no field is null.
     */
    public FragmentCartBinding(CoordinatorLayout rootView, MaterialToolbar toolbar, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, TextView emptyTextView, ProgressBar progressBar, Button checkoutButton, Button addDiscountCodeButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyTextView;
        this.progressBar = progressBar;
        this.checkoutButton = checkoutButton;
        this.addDiscountCodeButton = addDiscountCodeButton;
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static FragmentCartBinding bind(View view) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view in the exception below.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, id);
            if (swipeRefreshLayout != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.emptyTextView;
                    TextView emptyTextView = ViewBindings.findChildViewById(view, id);
                    if (emptyTextView != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.checkoutButton;
                            Button checkoutButton = ViewBindings.findChildViewById(view, id);
                            if (checkoutButton != null) {
                                id = R.id.addDiscountCodeButton;
                                Button addDiscountCodeButton = ViewBindings.findChildViewById(view, id);
                                if (addDiscountCodeButton != null) {
                                    // Reached only when all seven views were found. The root is
                                    // cast to CoordinatorLayout, so binding a layout with another
                                    // root type throws ClassCastException.
                                    return new FragmentCartBinding((CoordinatorLayout) view, toolbar, swipeRefreshLayout, recyclerView, emptyTextView, progressBar, checkoutButton, addDiscountCodeButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the toolbar and swipe layout are present but recyclerView is absent, id is
        // R.id.recyclerView here and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
