package app.auth

import app.di.ComponentRegistry
import app.di.providers.BaseFragment
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter
import com.dratero.shop.auth.presentation.login.LoginPresenter
import com.dratero.shop.auth.presentation.promo.WelcomePromoPresenter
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

    fun createWelcomePromoPresenter(): WelcomePromoPresenter

    /**
     * Holds the auth component instance.
     */
    companion object {
        /** The auth screens' graph: the held one, else a new one built from the screen's app component. */
        fun create(fragment: BaseFragment): AuthPresenters = AuthPresentersHolder.instance
            ?: AuthComponentImpl(AuthModule(), fragment.appComponent, ComponentRegistry.get())
                .also { AuthPresentersHolder.instance = it }

        /** The held auth component, under the name that the login screen's provider uses. */
        var component: AuthComponentImpl? by AuthPresentersHolder::instance
    }

    object AuthPresentersHolder {
        /**
         * Null until an auth screen builds the component; cleared when the user signs in.
         */
        var instance: AuthComponentImpl? = null
    }
}
