/*
 * Wraps one progress bar under a FrameLayout root; AuthButtonsBinding binds two of these, one per
 * social sign-in button.
 */
package authbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of layout_auth_progress.xml: the progress shown in place of a sign-in button
 */
public final class ProgressBinding implements ViewBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    public ProgressBinding(FrameLayout root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Throws a NullPointerException naming progressBar if it is not among rootView's descendants.
     * The FrameLayout cast comes after that check, so a missing bar is reported before a wrong
     * root type.
     */
    public static ProgressBinding bind(View rootView) {
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        }
        return new ProgressBinding((FrameLayout) rootView, progressBar);
    }
}
