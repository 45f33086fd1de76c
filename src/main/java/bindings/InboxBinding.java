/*
 * Binds the inbox screen's list, refresh layout and empty state under a LinearLayout root. The
 * empty state is wrapped in EmptyView, which only holds the view.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratero.shop.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the inbox screen (res/layout/fragment_inbox.xml): the message list in its refresh
 * layout and the empty state, which the screen shows and pulses when there are no messages.
 */
public final class InboxBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final EmptyView emptyView;

    public InboxBinding(LinearLayout root, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
            EmptyView emptyView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups are nested so that id always holds the id being searched when one fails, and the
     * single throw after the nest reports that id. If recyclerView and swipeRefreshLayout are
     * found but emptyView is missing, the message names emptyView.
     */
    public static InboxBinding bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout != null) {
                id = R.id.emptyView;
                View emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    // The LinearLayout cast happens only after all three views were found, so a
                    // missing view is reported before a wrong root type.
                    return new InboxBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout,
                            new EmptyView(emptyView));
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The empty state; target is its view. */
    public static final class EmptyView {
        /**
         * The empty-state view as found by bind(), of any View type.
         */
        public final View target;

        public EmptyView(View target) {
            this.target = target;
        }
    }
}
