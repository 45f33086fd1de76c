package mh;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_debug_analytics_event.xml: the debug event screen's list of fields
 */
public final class DebugAnalyticsEventBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public DebugAnalyticsEventBinding(LinearLayout root, RecyclerView recyclerView) {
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
    public static DebugAnalyticsEventBinding bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        return new DebugAnalyticsEventBinding((LinearLayout) rootView, recyclerView);
    }
}
