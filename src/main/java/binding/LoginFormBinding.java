/*
 * Binds the e-mail and password fields of the login form; the constructor is private, so only
 * bind() can create it.
 */
package binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;

/**
 * View binding of the e-mail sign-in form in res/layout/fragment_login.xml: its e-mail and password
 * fields.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText passwordInput;

    private LoginFormBinding(@NonNull View rootView, @NonNull EditText emailInput,
            @NonNull EditText passwordInput) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * id is reassigned before each lookup, so when a lookup fails the exception names the id last
     * tried, which is the missing one. If email_input is found but password_input is not, the
     * message names password_input. rootView is kept as given, with no cast.
     */
    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        int id = R.id.email_input;
        EditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput != null) {
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput != null) {
                return new LoginFormBinding(rootView, emailInput, passwordInput);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
