/*
 * Holds the views of the debug screen. bind finds the pull-to-refresh layout and the list under a
 * LinearLayout root and returns them in one binding. Its getRoot gives that root back.
 */
package mh;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_debug.xml: the debug screen's rows, in a pull-to-refresh layout
 */
public final class FragmentDebugBinding implements ViewBinding {
    public final LinearLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    public FragmentDebugBinding(LinearLayout root, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static FragmentDebugBinding bind(View rootView) {
        // Lookups run in a fixed order, refresh layout then list, and id tracks the current one. A
        // failure therefore reports the first missing view and skips the later lookup.
        int id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // Both views are looked up from the root on their own, so binding succeeds whether
                // or not the list sits inside the refresh layout.
                return new FragmentDebugBinding((LinearLayout) rootView, swipeRefreshLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
