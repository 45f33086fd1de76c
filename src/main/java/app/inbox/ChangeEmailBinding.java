/*
 * Binds an inflated root view to typed references for its seven required children. bind() looks
 * each child up by id in a fixed order and, at the first one that is absent, leaves the labelled
 * block and throws. When all of them are present, it wraps them in a new instance whose getRoot()
 * hands back the root it was given.
 */
package app.inbox;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratero.shop.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of res/layout/fragment_change_email.xml: the current e-mail, new e-mail and
 * password fields and the save button.
 */
public final class ChangeEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout currentEmailInputLayout;

    @NonNull
    public final TextInputEditText currentEmailEditText;

    @NonNull
    public final TextInputLayout newEmailInputLayout;

    @NonNull
    public final TextInputEditText newEmailEditText;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final Button saveButton;

    private ChangeEmailBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout currentEmailInputLayout,
            @NonNull TextInputEditText currentEmailEditText,
            @NonNull TextInputLayout newEmailInputLayout,
            @NonNull TextInputEditText newEmailEditText,
            @NonNull TextInputLayout passwordInputLayout,
            @NonNull TextInputEditText passwordEditText, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.currentEmailInputLayout = currentEmailInputLayout;
        this.currentEmailEditText = currentEmailEditText;
        this.newEmailInputLayout = newEmailInputLayout;
        this.newEmailEditText = newEmailEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordEditText = passwordEditText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeEmailBinding bind(@NonNull View rootView) {
        // Set just before each search, so after a break it holds the first id that was not found,
        // which the error message then names.
        int id;
        // Each failed lookup breaks out of this block past the return, straight to the throw
        // below; the block ends in a return, so it never falls through.
        missingId: {
            id = R.id.currentEmailInputLayout;
            // The result is cast to the declared type at this assignment, so a view with this id
            // but another class throws ClassCastException rather than reaching the null check.
            TextInputLayout currentEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentEmailInputLayout == null) {
                break missingId;
            }
            id = R.id.currentEmailEditText;
            TextInputEditText currentEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (currentEmailEditText == null) {
                break missingId;
            }
            id = R.id.newEmailInputLayout;
            TextInputLayout newEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (newEmailInputLayout == null) {
                break missingId;
            }
            id = R.id.newEmailEditText;
            TextInputEditText newEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (newEmailEditText == null) {
                break missingId;
            }
            id = R.id.passwordInputLayout;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }
            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // The root itself is cast here, so a root that is not a LinearLayout throws
            // ClassCastException even when every child was found.
            return new ChangeEmailBinding((LinearLayout) rootView, currentEmailInputLayout,
                    currentEmailEditText, newEmailInputLayout, newEmailEditText,
                    passwordInputLayout, passwordEditText, saveButton);
        }
        // getResourceName turns the failing numeric id into its resource name, so the message
        // tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
