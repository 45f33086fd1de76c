/*
 * Holds the views of the debug deep-link screen. bind finds the one required list under an
 * inflated LinearLayout root and wraps both views. getRoot hands that root back for display.
 */
package mh;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_debug_deeplink.xml: the debug deep-link screen's list
 */
public final class DebugDeepLinkBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public DebugDeepLinkBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws with the name of the required view when it is missing.
     */
    public static DebugDeepLinkBinding bind(View rootView) {
        // findChildViewById looks through the root's descendants but not the root itself.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // The root is cast unchecked. A root that is not a LinearLayout throws ClassCastException
        // here, after the list was already found.
        return new DebugDeepLinkBinding((LinearLayout) rootView, recyclerView);
    }
}
