/*
 * Binds the home page's views to an already inflated CoordinatorLayout root: app bar, shop-type
 * tabs, ribbon text, swipe-refresh container, list, empty-state text and progress bar. bind nests
 * each of the seven lookups inside the success of the one before, and builds the binding only at
 * the innermost level. getRoot returns the root typed as CoordinatorLayout, so callers get it
 * without a cast.
 */
package widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the home tab's page (fragment_home_page).
 */
public final class HomePageBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final TabLayout shopTypesTabLayout;
    public final TextView ribbonTextView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyTextView;
    public final ProgressBar progressBar;

    public HomePageBinding(CoordinatorLayout rootView, AppBarLayout appBar, TabLayout shopTypesTabLayout, TextView ribbonTextView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, TextView emptyTextView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.shopTypesTabLayout = shopTypesTabLayout;
        this.ribbonTextView = ribbonTextView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyTextView;
        this.progressBar = progressBar;
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static HomePageBinding bind(View view) {
        // id is reassigned before every lookup so the single throw at the end can name whichever
        // view failed first.
        int id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.shopTypesTabLayout;
            TabLayout shopTypesTabLayout = ViewBindings.findChildViewById(view, id);
            if (shopTypesTabLayout != null) {
                id = R.id.ribbonTextView;
                TextView ribbonTextView = ViewBindings.findChildViewById(view, id);
                if (ribbonTextView != null) {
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
                                    // The root is cast only after all seven children are found; a
                                    // root that is not a CoordinatorLayout then throws
                                    // ClassCastException.
                                    return new HomePageBinding((CoordinatorLayout) view, appBar, shopTypesTabLayout, ribbonTextView, swipeRefreshLayout, recyclerView, emptyTextView, progressBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if the list was found but the empty text
        // was not, id is R.id.emptyTextView and that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrows the interface's View return type to CoordinatorLayout, which is allowed as a
     * covariant override.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
