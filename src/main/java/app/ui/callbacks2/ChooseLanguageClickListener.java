/*
 * Click handler that asks the sign-up screen's view state to show the country choice, then scrolls
 * the form so the country input layout is in view.
 */
package app.ui.callbacks2;

import android.view.View;

import app.auth.databinding.SignUpWithEmailBinding;

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment;
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter;

import java.util.Locale;

public final class ChooseLanguageClickListener implements View.OnClickListener {
    public final SignUpWithEmailBinding binding;
    public final SignUpWithEmailFragment fragment;

    public ChooseLanguageClickListener(SignUpWithEmailFragment signUpWithEmailFragment, SignUpWithEmailBinding binding) {
        this.fragment = signUpWithEmailFragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        SignUpWithEmailFragment signUpWithEmailFragment = this.fragment;
        // The presenter's selectedCountry and the locale holder's value are read when the click
        // happens, so the view gets the current values rather than ones captured when the listener
        // was built.
        SignUpWithEmailPresenter presenter = signUpWithEmailFragment.getPresenter();
        ((SignUpWithEmailView) presenter.getViewState()).showCountry(presenter.selectedCountry, (Locale) presenter.locale.getValue());
        signUpWithEmailFragment.scrollToView(this.binding.countryInputLayout);
    }
}
