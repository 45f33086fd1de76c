/*
 * Binds the orders screen. bind looks up three views by id in a loop, checking each one. The
 * constructor stores them and wraps the empty-state TextView in a ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_my_orders.xml: the orders list under pull-to-refresh, and the empty
 * view shown when loading fails.
 */
public final class FragmentMyOrdersBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A lambda ViewBinding whose getRoot returns the empty-state TextView given to the
     * constructor.
     */
    public final ViewBinding emptyView;

    public FragmentMyOrdersBinding(LinearLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView emptyView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyView = () -> emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws with the name of the required view when it is missing.
     */
    public static FragmentMyOrdersBinding bind(View rootView) {
        // The position of each id fixes the index read in the constructor call: 0 is the
        // RecyclerView, 1 the SwipeRefreshLayout and 2 the TextView. Reordering this array without
        // the casts below breaks that mapping.
        int[] ids = {R.id.recyclerView, R.id.swipeRefreshLayout, R.id.emptyView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Throws on the first null, so ids later in the array are never searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentMyOrdersBinding((LinearLayout) rootView, (RecyclerView) views[0], (SwipeRefreshLayout) views[1], (TextView) views[2]);
    }
}
