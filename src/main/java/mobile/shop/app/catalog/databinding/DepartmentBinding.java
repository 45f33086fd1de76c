/*
 * Holds the views of the department page. bind looks up five required children of an inflated
 * FrameLayout root in a fixed order and wraps them in one binding, with the progress bar kept
 * behind its own ProgressBarBinding holder. Every field is final and set once by the constructor.
 * getRoot returns the FrameLayout itself, narrowing ViewBinding's View return type.
 */
package mobile.shop.app.catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

import widgets.ProgressBarBinding;

/**
 * Views of the department page (fragment_department): the cover and name over the department's
 * brand list, and the page's progress bar.
 */
public final class DepartmentBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * The page's loading indicator, held through ProgressBarBinding rather than as the bare
     * ContentLoadingProgressBar that bind finds.
     */
    public final ProgressBarBinding progressBar;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView coverImageView;
    public final TextView nameTextView;
    public final RecyclerView brandsRecyclerView;

    public DepartmentBinding(FrameLayout rootView, ProgressBarBinding progressBar, CoordinatorLayout coordinatorLayout, ImageView coverImageView, TextView nameTextView, RecyclerView brandsRecyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
        this.coverImageView = coverImageView;
        this.nameTextView = nameTextView;
        this.brandsRecyclerView = brandsRecyclerView;
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static DepartmentBinding bind(View view) {
        // Each nested check sets id before its lookup, so when the chain breaks, id names the view
        // that was not found and the later lookups never run. For example, a missing
        // coverImageView leaves id at R.id.coverImageView.
        int id = R.id.progressBar;
        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, id);
            if (coordinatorLayout != null) {
                id = R.id.coverImageView;
                ImageView coverImageView = ViewBindings.findChildViewById(view, id);
                if (coverImageView != null) {
                    id = R.id.nameTextView;
                    TextView nameTextView = ViewBindings.findChildViewById(view, id);
                    if (nameTextView != null) {
                        id = R.id.brandsRecyclerView;
                        RecyclerView brandsRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (brandsRecyclerView != null) {
                            // The root is cast to FrameLayout unchecked. The progress bar is
                            // wrapped only here, after every lookup has succeeded.
                            return new DepartmentBinding((FrameLayout) view, new ProgressBarBinding(progressBar), coordinatorLayout, coverImageView, nameTextView, brandsRecyclerView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. concat builds the same message that the other
        // bindings build with +.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
