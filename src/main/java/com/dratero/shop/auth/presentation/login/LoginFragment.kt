/*
 * Sign-in screen view. Moxy injects presenter from the shared auth graph, and onCreate then hands
 * this fragment to the Google sign-in interactor. onViewCreated wires the email submit,
 * forgot-password, Facebook and Google buttons. Every view method looks its widget up by id
 * through find, so calls made while the fragment has no view change nothing. All sign-in kinds
 * share the login_progress spinner and the login_error line.
 */
package com.dratero.shop.auth.presentation.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.click.FacebookNoEmailDialog
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.auth.AuthPresenters
import app.di.ComponentRegistry
import app.di.providers.BaseFragment
import app.ui.clicks.AltFragmentClickListener
import app.ui.clicks.ClickHandler
import app.ui.clicks.FragmentActionClickListener
import app.ui.clicks.LoginView
import app.ui.clicks.SubmitClickListener
import app.util.hide
import app.util.hideKeyboard
import app.util.show
import app.util.showKeyboard
import app.util.showDialogWithClassTag
import binding.LoginFormBinding
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import moxy.presenter.InjectPresenter

/**
 * The email sign-in screen, with Facebook and Google sign-in and the forgot-password link. Its
 * listeners (app.ui.clicks) read [presenter] and the form's binding.
 */
class LoginFragment : BaseFragment(), LoginView {

    override val layoutId = R.layout.fragment_login

    override val analyticsScreen: AnalyticsScreen? = null

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    /** The auth screens' graph, shared by the auth screens until the user signs in. */
    val presenterProvider: AuthPresenters by lazy {
        // Reuses the graph if another auth screen built it; otherwise it builds it here and stores
        // it for the others.
        AuthPresenters.AuthPresentersHolder.instance
            ?: AuthComponentImpl(AuthModule(), appComponent, ComponentRegistry.get())
                .also { AuthPresenters.AuthPresentersHolder.instance = it }
    }

    /**
     * Returns null when the fragment has no view, which turns each view method below into a no-op
     * rather than a crash.
     */
    private fun find(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After super.onCreate, where Moxy injects the presenter (as on the sign-up screen).
        presenter.googleAuthInteractor.requestView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The submit listener gets the form binding so it can read the typed fields.
        val form = LoginFormBinding.bind(view)
        view.findViewById<View>(R.id.login_button).setOnClickListener(SubmitClickListener(0, this, form))
        view.findViewById<View>(R.id.forgot_password).setOnClickListener(ClickHandler(this, 0))
        view.findViewById<View>(R.id.facebook_login_button).setOnClickListener(FragmentActionClickListener(this, 0))
        view.findViewById<View>(R.id.google_login_button).setOnClickListener(AltFragmentClickListener(this, 0))
    }

    override fun showLoginForm() {
        find(R.id.login_form)?.show()
    }

    override fun hideLoginForm() {
        find(R.id.login_form)?.hide()
    }

    override fun showPasswordRecovery() {
        find(R.id.forgot_password)?.show()
    }

    /**
     * Disables the email button so a second submit can't start during sign-in.
     */
    override fun showLoading() {
        find(R.id.login_progress)?.show()
        find(R.id.login_button)?.isEnabled = false
    }

    override fun hideLoading() {
        find(R.id.login_progress)?.hide()
        find(R.id.login_button)?.isEnabled = true
    }

    override fun showWrongEmailOrPasswordError() {
        (find(R.id.login_error) as? TextView)?.run {
            setText(R.string.login_wrong_email_or_password)
            show()
        }
    }

    /**
     * Social sign-in errors appear as a toast, not in the error line.
     */
    override fun showSocialLoginError() = showToastRes(R.string.login_social_error)

    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun showSocialLogin() {
        find(R.id.social_login)?.show()
    }

    override fun showRegistration() {
        find(R.id.registration)?.show()
    }

    override fun showMessage(messageRes: Int) = showToastRes(messageRes)

    override fun showKeyboard() = activity.showKeyboard()

    override fun hideKeyboard() = activity.hideKeyboard()

    /** Leaves the sign-in screen for the screen below it (the catalog). */
    override fun showCatalog() {
        // popBackStack is asynchronous, so the screen leaves after the fragment manager runs the
        // pop.
        parentFragmentManager.popBackStack()
    }

    override fun hideGuardMessage() {
        find(R.id.login_error)?.hide()
    }

    /**
     * A null message clears the field's error icon and popup.
     */
    private fun fieldError(id: Int, message: String?) {
        (find(id) as? EditText)?.error = message
    }

    override fun hideEmailError() = fieldError(R.id.email_input, null)

    override fun showEmailEmptyError() = fieldError(R.id.email_input, getString(R.string.login_email_empty_error))

    override fun showEmailInvalidFormatError() = fieldError(R.id.email_input, getString(R.string.email_validation_error))

    override fun showPasswordError(messageRes: Int) = fieldError(R.id.password_input, getString(messageRes))

    override fun hidePasswordError() = fieldError(R.id.password_input, null)

    /** A Facebook account that shares no email: the dialog explains it. */
    override fun showFacebookNoEmailError() {
        // Uses the child fragment manager, which ties the dialog to this fragment.
        childFragmentManager.showDialogWithClassTag(FacebookNoEmailDialog())
    }

    override fun showFacebookLoginButton() {
        find(R.id.facebook_login_button)?.show()
    }

    override fun hideFacebookLoginButton() {
        find(R.id.facebook_login_button)?.hide()
    }

    override fun showFacebookLoginProgress() = showButtonProgress(R.id.facebook_login_button)

    override fun hideFacebookLoginProgress() = hideButtonProgress(R.id.facebook_login_button)

    override fun showGoogleLoginProgress() = showButtonProgress(R.id.google_login_button)

    override fun hideGoogleLoginProgress() = hideButtonProgress(R.id.google_login_button)

    override fun showLoginWithEmailProgress() = showLoading()

    override fun hideLoginWithEmailProgress() = hideLoading()

    /**
     * Social sign-in shows the same spinner as email sign-in but disables only the tapped button.
     */
    private fun showButtonProgress(buttonId: Int) {
        find(R.id.login_progress)?.show()
        find(buttonId)?.isEnabled = false
    }

    private fun hideButtonProgress(buttonId: Int) {
        find(R.id.login_progress)?.hide()
        find(buttonId)?.isEnabled = true
    }

    /**
     * This is the same line that showWrongEmailOrPasswordError fills and hideGuardMessage hides,
     * so the latest message wins.
     */
    override fun showError(message: String) {
        (find(R.id.login_error) as? TextView)?.run {
            text = message
            show()
        }
    }

    override fun showErrorCode(messageRes: Int) = showError(getString(messageRes))

    /** Signed in: the error line goes away before the screen closes. */
    override fun showSuccess() = hideGuardMessage()

    /**
     * Back and showCatalog both pop the parent's back stack.
     */
    override fun back() {
        parentFragmentManager.popBackStack()
    }

    /**
     * The welcome string is formatted with the signed-in email and shown as a toast.
     */
    override fun showWelcome(email: String) = showToast(getString(R.string.login_welcome, email))

    /**
     * Back goes through the presenter's router, and returning true marks the press as handled
     * here.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }
}
