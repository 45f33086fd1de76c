/*
 * Holds the views of the debug analytics screen. bind finds the title and the event list under a
 * LinearLayout root and puts the title into the nested Toolbar holder. It then returns the
 * binding, whose getRoot gives the root back.
 */
package mh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_debug_analytics.xml: the toolbar's title and the list of analytics events
 */
public final class FragmentDebugAnalyticsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /** The toolbar's views. */
    public static final class Toolbar {
        public final TextView title;

        public Toolbar(TextView title) {
            this.title = title;
        }
    }

    public FragmentDebugAnalyticsBinding(LinearLayout root, Toolbar toolbar, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static FragmentDebugAnalyticsBinding bind(View rootView) {
        // id always holds the view being looked up, title first and then list. That way the single
        // throw at the end names whichever lookup failed.
        int id = R.id.titleTextView;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The title goes into a new Toolbar holder, so callers reach it as toolbar.title.
                // The root is cast to LinearLayout unchecked.
                return new FragmentDebugAnalyticsBinding((LinearLayout) rootView, new Toolbar(title), recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
