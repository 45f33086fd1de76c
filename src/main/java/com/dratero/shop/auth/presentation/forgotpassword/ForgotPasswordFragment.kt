/*
 * Screen for requesting a password reset. Moxy injects presenter through the binder, which takes
 * it from presenterProvider. onViewCreated wires the reset button and the email field's focus
 * listener. The view methods switch the progress bar, the button's enabled state, the error line
 * and the sent notice. Errors from resource ids, error text and email suggestions all appear in
 * the same emailErrorTextView.
 */
package com.dratero.shop.auth.presentation.forgotpassword

import android.os.Bundle
import android.view.View
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.auth.AuthPresenters
import app.auth.resetpassword.ForgotPasswordClickListener
import app.auth.resetpassword.ForgotPasswordFocusListener
import app.auth.resetpassword.ForgotPasswordView
import app.di.AppComponent
import app.di.ComponentRegistry
import app.di.providers.BindingFragment2
import app.util.hide
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import databinding.FragmentForgotPasswordBinding
import moxy.presenter.InjectPresenter

/**
 * The forgot-password screen: the user types the account's email and gets a reset link by email.
 */
class ForgotPasswordFragment : BindingFragment2<FragmentForgotPasswordBinding>(), ForgotPasswordView {

    override val layoutId = R.layout.fragment_forgot_password

    override val analyticsScreen = AnalyticsScreen.ForgotPassword

    @InjectPresenter
    lateinit var presenter: ForgotPasswordPresenter

    /** The auth screens' graph, shared by the auth screens until the user signs in. */
    val presenterProvider: AuthPresenters by lazy {
        // Reuses the graph if another auth screen already built it; otherwise it builds one here
        // and stores it in the holder for the others.
        AuthPresenters.AuthPresentersHolder.instance
            ?: AuthComponentImpl(AuthModule(), appComponent, ComponentRegistry.get())
                .also { AuthPresenters.AuthPresentersHolder.instance = it }
    }

    /** The binding under the name that the screen's listeners read; only while the view exists. */
    val requireBinding: FragmentForgotPasswordBinding
        get() = binding

    fun getAppProvider(): AppComponent = appComponent

    override fun createBinding(view: View): FragmentForgotPasswordBinding = FragmentForgotPasswordBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.resetButton.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.email.onFocusChangeListener = ForgotPasswordFocusListener(this)
    }

    /**
     * Disables the reset button so a second request can't start while one is running.
     */
    override fun showLoading() {
        binding.progressBar.show()
        binding.resetButton.isEnabled = false
    }

    /**
     * Re-enables the button so the user can try again.
     */
    override fun hideLoading() {
        binding.progressBar.hide()
        binding.resetButton.isEnabled = true
    }

    /** Runs when the reset request ends, whatever its result. */
    override fun showResetSent() = hideLoading()

    /**
     * Hides any earlier email error, so only the sent notice is visible.
     */
    override fun showSuccess() {
        binding.emailErrorTextView.hide()
        binding.resetSentTextView.show()
    }

    /**
     * The resource id is resolved to text and shown in the email error line.
     */
    override fun showErrorMessage(message: Int) = showEmailError(getString(message))

    override fun showEmailError(message: String) {
        binding.emailErrorTextView.text = message
        binding.emailErrorTextView.show()
    }

    /**
     * A suggestion uses the same line as an error, so either one replaces the other.
     */
    override fun showEmailSuggestion(message: String) = showEmailError(message)

    /**
     * Back goes through the presenter's router, and returning true marks the press as handled
     * here.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }
}
