/*
 * Binds the welcome screen's views to typed fields. inflate builds the layout and hands its root
 * to bind. bind checks four children one at a time, throwing at the first missing one, before
 * building the binding with the FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;
import com.dratero.shop.core.presentation.widgets.TopCropImageView;

/**
 * View binding of fragment_welcome.xml: two stacked background images that cross-fade, and the
 * sign-up and log-in buttons
 */
public final class FragmentWelcomeBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Both images are TopCropImageView, and each has its own id that bind looks up.
     */
    public final TopCropImageView baseBgImageView;
    public final TopCropImageView fadeBgImageView;
    public final Button logInButton;
    public final Button signUpButton;

    public FragmentWelcomeBinding(FrameLayout root, TopCropImageView baseBgImageView, TopCropImageView fadeBgImageView, Button logInButton, Button signUpButton) {
        this.root = root;
        this.baseBgImageView = baseBgImageView;
        this.fadeBgImageView = fadeBgImageView;
        this.logInButton = logInButton;
        this.signUpButton = signUpButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, because the inflated root is then added
     * to it with addView.
     */
    public static FragmentWelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static FragmentWelcomeBinding bind(View rootView) {
        // Checks run in the order written. For example, with both buttons absent, the exception
        // names logInButton, because signUpButton is never searched.
        TopCropImageView baseBgImageView = ViewBindings.findChildViewById(rootView, R.id.baseBgImageView);
        if (baseBgImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.baseBgImageView));
        }
        TopCropImageView fadeBgImageView = ViewBindings.findChildViewById(rootView, R.id.fadeBgImageView);
        if (fadeBgImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fadeBgImageView));
        }
        Button logInButton = ViewBindings.findChildViewById(rootView, R.id.logInButton);
        if (logInButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.logInButton));
        }
        Button signUpButton = ViewBindings.findChildViewById(rootView, R.id.signUpButton);
        if (signUpButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.signUpButton));
        }
        // Reached only when all four views were found. The cast requires the layout root to be a
        // FrameLayout.
        return new FragmentWelcomeBinding((FrameLayout) rootView, baseBgImageView, fadeBgImageView, logInButton, signUpButton);
    }
}
