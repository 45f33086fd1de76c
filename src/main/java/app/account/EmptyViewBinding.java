package app.account;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the empty state (a message and a retry button); BrandsSearchFragment looks them up
 * itself and builds this binding with the leading marker 1, which nothing reads.
 */
public final class EmptyViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton retryButton;

    public EmptyViewBinding(int kind, ConstraintLayout rootView, AppCompatButton retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
