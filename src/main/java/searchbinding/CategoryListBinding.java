/*
 * Holds the category list screen's views so that the screen can reach them without looking them up
 * again. bind takes the inflated root, finds the frame and the ContentLoadingProgressBar by their
 * ids, and wraps the bar in a ProgressBarBinding. getRoot returns the view that bind was given.
 */
package searchbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.dratero.shop.R;

import widgets.ProgressBarBinding;

/**
 * View binding of the category list screen: the frame that stacks one list per tree level, and
 * the loading indicator.
 */
public final class CategoryListBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout layout;
    public final ProgressBarBinding progressBar;

    public CategoryListBinding(View rootView, FrameLayout layout, ProgressBarBinding progressBar) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * view must be the inflated category list layout, holding both R.id.layout and
     * R.id.progressBar.
     */
    public static CategoryListBinding bind(View view) {
        FrameLayout layout = view.findViewById(R.id.layout);
        ContentLoadingProgressBar progressBar = view.findViewById(R.id.progressBar);
        return new CategoryListBinding(view, layout, new ProgressBarBinding(progressBar));
    }
}
