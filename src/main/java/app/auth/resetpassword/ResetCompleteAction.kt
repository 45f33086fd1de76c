package app.auth.resetpassword

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter

/**
 * Runs when the reset email was sent: the screen shows its confirmation. [email] is the address as
 * typed.
 */
class ResetCompleteAction(val presenter: ForgotPasswordPresenter, val email: String) : () -> Unit {
    override fun invoke() {
        presenter.viewState.showSuccess()
    }
}
