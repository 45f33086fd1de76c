/*
 * Checks the email field again through the presenter each time the field loses focus; the Boolean
 * result is discarded here.
 */
package app.auth.resetpassword

import android.view.View
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordFragment

class ForgotPasswordFocusListener(val fragment: ForgotPasswordFragment) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val presenter = fragment.presenter
        val email = fragment.requireBinding.email.text.toString()
        if (hasFocus.not()) presenter.validateEmail(email)
    }
}
