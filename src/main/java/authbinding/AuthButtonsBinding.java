/*
 * Holds the sign-in button views found under one LinearLayout root, with the two progress
 * indicators as nested ProgressBindings. bind() looks up each child by id through require(), which
 * either returns the view or throws, so a binding made by bind() has no null fields.
 */
package authbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of layout_auth_buttons.xml: the Facebook, Google and email sign-in buttons, each
 * with its label, click area and progress
 */
public final class AuthButtonsBinding implements ViewBinding {
    public final LinearLayout root;
    public final View emailButton;
    public final View emailClickArea;
    public final View facebookAuthGroup;
    public final View facebookButton;
    public final TextView facebookButtonText;
    public final View facebookClickArea;
    /**
     * Bound from the view with id facebookProgress; its own progressBar is looked up inside that
     * view.
     */
    public final ProgressBinding facebookProgress;
    public final View googleButton;
    public final TextView googleButtonText;
    public final View googleClickArea;
    public final ProgressBinding googleProgress;

    public AuthButtonsBinding(LinearLayout root, View emailButton, View emailClickArea, View facebookAuthGroup, View facebookButton, TextView facebookButtonText, View facebookClickArea, ProgressBinding facebookProgress, View googleButton, TextView googleButtonText, View googleClickArea, ProgressBinding googleProgress) {
        this.root = root;
        this.emailButton = emailButton;
        this.emailClickArea = emailClickArea;
        this.facebookAuthGroup = facebookAuthGroup;
        this.facebookButton = facebookButton;
        this.facebookButtonText = facebookButtonText;
        this.facebookClickArea = facebookClickArea;
        this.facebookProgress = facebookProgress;
        this.googleButton = googleButton;
        this.googleButtonText = googleButtonText;
        this.googleClickArea = googleClickArea;
        this.googleProgress = googleProgress;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * findChildViewById searches rootView's descendants through its children, not rootView itself.
     * T is inferred from where the result goes, so a view of the wrong class throws
     * ClassCastException in bind() rather than here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static AuthButtonsBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the LinearLayout cast runs before any lookup.
        // A missing nested progress bar is reported only after the views listed before it were
        // found.
        return new AuthButtonsBinding((LinearLayout) rootView,
                require(rootView, R.id.emailButton),
                require(rootView, R.id.emailClickArea),
                require(rootView, R.id.facebookAuthGroup),
                require(rootView, R.id.facebookButton),
                require(rootView, R.id.facebookButtonText),
                require(rootView, R.id.facebookClickArea),
                ProgressBinding.bind(require(rootView, R.id.facebookProgress)),
                require(rootView, R.id.googleButton),
                require(rootView, R.id.googleButtonText),
                require(rootView, R.id.googleClickArea),
                ProgressBinding.bind(require(rootView, R.id.googleProgress)));
    }
}
