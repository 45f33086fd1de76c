package app.auth

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter
import com.dratero.shop.auth.presentation.login.LoginPresenter
import com.dratero.shop.auth.presentation.signup.SignUpPresenter
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter
import com.dratero.shop.auth.presentation.welcome.WelcomePresenter

/**
 * Exposes one presenter per auth screen.
 */
interface AuthPresenters {
    val forgotPasswordPresenter: ForgotPasswordPresenter
    val signUpWithEmailPresenter: SignUpWithEmailPresenter
    val signUpPresenter: SignUpPresenter
    val welcomePresenter: WelcomePresenter
    val loginPresenter: LoginPresenter

    /**
     * Holds the auth component instance.
     */
    object AuthPresentersHolder {
        /**
         * Null until an auth screen builds the component; cleared when the user signs in.
         */
        var instance: AuthComponentImpl? = null
    }
}
