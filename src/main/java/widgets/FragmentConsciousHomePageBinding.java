/*
 * Binds the conscious home page's views to an already inflated CoordinatorLayout root. bind checks
 * four children in the nested order app bar, progress bar, list, ribbons, and builds the binding
 * only when all are present. The progress bar is wrapped in ProgressBarBinding, and the root fills
 * both the root and the coordinator field.
 */
package widgets;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.RibbonsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the conscious home page: the coordinator root (also kept as coordinatorLayout), its app
 * bar, progress bar, list and ribbons.
 */
public final class FragmentConsciousHomePageBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Holds a ProgressBarBinding wrapper built in bind, not the progress bar view itself.
     */
    public final ProgressBarBinding progressBar;
    public final RecyclerView recyclerView;
    public final RibbonsView ribbonsView;

    public FragmentConsciousHomePageBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            CoordinatorLayout coordinatorLayout, ProgressBarBinding progressBar, RecyclerView recyclerView,
            RibbonsView ribbonsView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.ribbonsView = ribbonsView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a CoordinatorLayout; a missing view throws NullPointerException naming it.
     */
    public static FragmentConsciousHomePageBinding bind(View rootView) {
        // id tracks the last ID searched, so the exception below names the first missing view; for
        // example, a layout lacking recyclerView reports R.id.recyclerView even if ribbonsView is
        // also missing.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = R.id.progressBar;
            // Looked up as a ContentLoadingProgressBar and wrapped only once all four views have
            // been found.
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.ribbonsView;
                    RibbonsView ribbonsView = ViewBindings.findChildViewById(rootView, id);
                    if (ribbonsView != null) {
                        // The cast runs last, so a root of the wrong type throws
                        // ClassCastException only when every child was found.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        return new FragmentConsciousHomePageBinding(coordinatorLayout, appBarLayout,
                                coordinatorLayout, new ProgressBarBinding(progressBar), recyclerView, ribbonsView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
