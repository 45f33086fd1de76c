/*
 * Looks up each view of the inflated email sign-up layout by id and keeps it in a final field,
 * failing at construction if any one is absent. The root must itself be a ScrollView, and every
 * other view is found among its descendants through require. Some fields hold no lookup of their
 * own but point at a view already found, so callers can reach it under a second name. bind only
 * calls the constructor, and getRoot returns that root.
 */
package app.auth.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.dratero.shop.R;

/**
 * View binding of fragment_sign_up_with_email.xml: the name, email, birthday and password fields of
 * the email sign-up form. firstNameEditText is the first-name field under the name its focus
 * listener reads.
 */
public final class SignUpWithEmailBinding implements ViewBinding {
    public final ScrollView root;
    public final LinearLayout toolbarRoot;
    public final TextInputLayout firstNameInputLayout;
    public final EditText firstNameField;
    public final EditText firstNameEditText;
    public final TextInputLayout lastNameInputLayout;
    public final EditText lastNameField;
    public final EditText lastNameEditText;
    public final TextInputLayout emailInputLayout;
    public final EditText emailField;
    public final TextView birthdayField;
    public final TextView birthdayError;
    public final TextInputLayout passwordInputLayout;
    public final EditText passwordField;
    public final EditText passwordEditText;
    public final EditText lastInputEditText;
    public final TextView passwordRules;
    public final Button signUpButton;
    public final ProgressBar progressBar;

    public SignUpWithEmailBinding(View rootView) {
        // The cast runs before any lookup, so a root of another view type fails with
        // ClassCastException rather than a missing-view error.
        this.root = (ScrollView) rootView;
        this.toolbarRoot = require(rootView, R.id.toolbarRoot);
        this.firstNameInputLayout = require(rootView, R.id.firstNameInputLayout);
        this.firstNameField = require(rootView, R.id.firstNameField);
        // This is the same EditText object as firstNameField, not a second view, so text or
        // listeners set through either name act on the one field.
        this.firstNameEditText = this.firstNameField;
        this.lastNameInputLayout = require(rootView, R.id.lastNameInputLayout);
        this.lastNameField = require(rootView, R.id.lastNameField);
        this.lastNameEditText = this.lastNameField;
        this.emailInputLayout = require(rootView, R.id.emailInputLayout);
        this.emailField = require(rootView, R.id.emailField);
        this.birthdayField = require(rootView, R.id.birthdayField);
        this.birthdayError = require(rootView, R.id.birthdayError);
        this.passwordInputLayout = require(rootView, R.id.passwordInputLayout);
        this.passwordField = require(rootView, R.id.passwordField);
        // Both names share passwordField. The password field is also the form's last input, so
        // code reading the last input reaches the password field.
        this.passwordEditText = this.passwordField;
        this.lastInputEditText = this.passwordField;
        this.passwordRules = require(rootView, R.id.passwordRules);
        this.signUpButton = require(rootView, R.id.signUpButton);
        this.progressBar = require(rootView, R.id.progressBar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    private static <T extends View> T require(View rootView, int id) {
        // This returns null when no descendant of the root carries the id.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message gives the id's resource name rather than its number, so the missing view
            // can be found in the layout.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Throws with the name of the first required view that is missing.
     */
    public static SignUpWithEmailBinding bind(View rootView) {
        return new SignUpWithEmailBinding(rootView);
    }
}
