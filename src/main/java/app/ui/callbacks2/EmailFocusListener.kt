package app.ui.callbacks2

import android.view.View
import app.auth.databinding.SignUpWithEmailBinding
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment

class EmailFocusListener(
    val fragment: SignUpWithEmailFragment,
    val binding: SignUpWithEmailBinding,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val presenter = fragment.presenter
        val password = binding.passwordField.text?.toString().orEmpty()
        // On focus, a password not marked invalid (true or null) shows the password rules.
        // Otherwise, and on focus loss, the rules are hidden and the password revalidated.
        if (hasFocus) {
            if (presenter.passwordValid != false)
                presenter.viewState.showPasswordRules()
            else presenter.viewState.hidePasswordRules()
                .also { presenter.validatePassword(password) }
        } else presenter.viewState.hidePasswordRules()
            .also { presenter.validatePassword(password) }
        // Gaining focus also scrolls the toolbar root into view.
        if (hasFocus)
            fragment.scrollToView(binding.toolbarRoot)
    }
}
