/*
 * Focus handler for the first-name field: when the field loses focus it passes the current text to
 * the presenter, and when it gains focus it scrolls the form to the first-name input layout.
 */
package app.ui.callbacks2;

import android.text.Editable;
import android.view.View;

import app.auth.databinding.SignUpWithEmailBinding;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment;
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;

public final class FirstNameFocusListener implements View.OnFocusChangeListener {
    public final SignUpWithEmailBinding binding;
    public final SignUpWithEmailFragment fragment;

    public FirstNameFocusListener(SignUpWithEmailFragment signUpWithEmailFragment, SignUpWithEmailBinding binding) {
        this.fragment = signUpWithEmailFragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SignUpWithEmailFragment signUpWithEmailFragment = this.fragment;
        SignUpWithEmailPresenter presenter = signUpWithEmailFragment.getPresenter();
        Editable text = this.binding.firstNameEditText.getText();
        String value = null;
        if (text != null) {
            value = text.toString();
        }
        // A field with no text becomes an empty string, so onFirstNameEntered never receives null;
        // blank text such as "  " is passed through unchanged.
        if (value == null) {
            value = "";
        }
        // The text is read on every focus change but reaches the presenter only when focus is
        // lost.
        if (!hasFocus) {
            presenter.onFirstNameEntered(value);
        }
        if (hasFocus) {
            signUpWithEmailFragment.scrollToView(this.binding.firstNameInputLayout);
        }
    }
}
