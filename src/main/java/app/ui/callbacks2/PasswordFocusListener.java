/*
 * Focus handler for the password field: on blur it hands the entered password to the presenter,
 * and on focus it scrolls the form to the password input layout.
 */
package app.ui.callbacks2;

import android.text.Editable;
import android.view.View;

import app.auth.databinding.SignUpWithEmailBinding;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment;
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;

import kotlin.text.StringsKt;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final SignUpWithEmailBinding binding;
    public final SignUpWithEmailFragment fragment;

    public PasswordFocusListener(SignUpWithEmailFragment signUpWithEmailFragment, SignUpWithEmailBinding binding) {
        this.fragment = signUpWithEmailFragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SignUpWithEmailFragment signUpWithEmailFragment = this.fragment;
        SignUpWithEmailPresenter presenter = signUpWithEmailFragment.getPresenter();
        Editable text = this.binding.passwordEditText.getText();
        // Unlike the name fields, missing or blank text becomes null rather than an empty string:
        // "   " gives null and "abc1" gives "abc1", so onPasswordEntered must accept null.
        String value = null;
        if (text != null) {
            String input = text.toString();
            // isBlank is true both for empty text and for text made only of whitespace.
            if (!(input == null || StringsKt.isBlank(input))) {
                value = input;
            }
        }
        if (!hasFocus) {
            presenter.onPasswordEntered(value);
        }
        if (hasFocus) {
            signUpWithEmailFragment.scrollToView(this.binding.passwordInputLayout);
        }
    }
}
