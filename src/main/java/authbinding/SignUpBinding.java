/*
 * Binds the sign-up screen under a LinearLayout root, building the auth buttons and the language
 * toolbar as nested bindings from their included views. Its require() and bind() follow the same
 * pattern as AuthButtonsBinding.
 */
package authbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratero.shop.R;

/**
 * View binding of fragment_sign_up.xml: the language toolbar, the sign-up buttons, the terms text
 * and the log-in link
 */
public final class SignUpBinding implements ViewBinding {
    public final LinearLayout root;
    public final AuthButtonsBinding authButtons;
    public final View logInContainer;
    public final TextView logInTextView;
    public final TextView termsAndConditionsTextView;
    public final LanguageToolbarBinding toolbarBinding;

    public SignUpBinding(LinearLayout root, AuthButtonsBinding authButtons, View logInContainer, TextView logInTextView, TextView termsAndConditionsTextView, LanguageToolbarBinding toolbarBinding) {
        this.root = root;
        this.authButtons = authButtons;
        this.logInContainer = logInContainer;
        this.logInTextView = logInTextView;
        this.termsAndConditionsTextView = termsAndConditionsTextView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the first descendant of rootView's children with this id, typed by the caller; a
     * null result becomes a NullPointerException naming the id's resource.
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
    public static SignUpBinding bind(View rootView) {
        // The root cast runs first, then the lookups in argument order. A nested bind() can throw
        // for a view inside its include, such as the toolbar's languageImageView, after the
        // included view itself was found.
        return new SignUpBinding((LinearLayout) rootView,
                AuthButtonsBinding.bind(require(rootView, R.id.authButtons)),
                require(rootView, R.id.logInContainer),
                require(rootView, R.id.logInTextView),
                require(rootView, R.id.termsAndConditionsTextView),
                LanguageToolbarBinding.bind(require(rootView, R.id.toolbarBinding)));
    }
}
