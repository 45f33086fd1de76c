package widgets;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout whose root is the progress bar itself.
 */
public final class ProgressBarBinding implements ViewBinding {
    public final ContentLoadingProgressBar root;

    public ProgressBarBinding(ContentLoadingProgressBar root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
