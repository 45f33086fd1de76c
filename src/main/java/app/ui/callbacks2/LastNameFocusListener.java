/*
 * Focus handler for the last-name field: losing focus hands the entered text to the presenter, and
 * gaining focus scrolls the form so the last-name input layout is visible.
 */
package app.ui.callbacks2;

import android.text.Editable;
import android.view.View;

import app.auth.databinding.SignUpWithEmailBinding;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment;
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;

public final class LastNameFocusListener implements View.OnFocusChangeListener {
    public final SignUpWithEmailBinding binding;
    public final SignUpWithEmailFragment fragment;

    public LastNameFocusListener(SignUpWithEmailFragment signUpWithEmailFragment, SignUpWithEmailBinding binding) {
        this.fragment = signUpWithEmailFragment;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SignUpWithEmailFragment signUpWithEmailFragment = this.fragment;
        SignUpWithEmailPresenter presenter = signUpWithEmailFragment.getPresenter();
        Editable text = this.binding.lastNameEditText.getText();
        String value = null;
        if (text != null) {
            value = text.toString();
        }
        // Missing text is turned into an empty string, so onLastNameEntered always gets a non-null
        // value; whitespace-only text is not trimmed or dropped.
        if (value == null) {
            value = "";
        }
        // Only blur reports the value; gaining focus just scrolls.
        if (!hasFocus) {
            presenter.onLastNameEntered(value);
        }
        if (hasFocus) {
            signUpWithEmailFragment.scrollToView(this.binding.lastNameInputLayout);
        }
    }
}
