/*
 * Sign-up screen fragment that wires the auth buttons, the terms link, the language button and the
 * log-in link to its Moxy presenter and interactors. The presenter comes from the lazily built
 * component. The fragment hands itself to the Google interactor in onCreate and to the Facebook
 * interactor on click, and it forwards activity results back to Facebook. The view callbacks swap
 * the Facebook and Google buttons with their progress spinners, open the no-email dialog, and set
 * the language flag image.
 */
package com.dratero.shop.auth.presentation.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import authbinding.SignUpBinding
import app.auth.AuthPresenters
import authdialogs.ConfirmResultListener
import app.click.FacebookNoEmailDialog
import app.screens.MenuLanguageScreen.Companion.instance as LanguageSelectionScreen
import authscreens.TermsAndConditionsScreen
import app.di.providers.BindingFragment2 as BindingFragment
import androidx.core.content.ContextCompat
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.remoteconfig.UiHelper
import dev.chrisbanes.insetter.Insetter as InsetsApplier
import app.dispatch3.SystemBarConfigurationData
import moxy.presenter.InjectPresenter
import navigation.navigateTo
import app.ui.callbacks2.SignUpView
import app.util.hide
import app.util.hideKeyboard
import app.util.makeInvisible
import app.util.show
import app.util.showDialogWithClassTag
import app.util.showKeyboard

class SignUpFragment : BindingFragment<SignUpBinding>(), SignUpView {

    /**
     * Built on first access, which happens when the presenters binder asks for the presenter.
     */
    val component by lazy { AuthPresenters.create(this) }

    @InjectPresenter
    lateinit var presenter: SignUpPresenter

    override val layoutId: Int = R.layout.fragment_sign_up

    override fun createBinding(view: View): SignUpBinding = SignUpBinding.bind(view)

    override val systemBarsStyle: SystemBarConfigurationData get() {
        return SystemBarConfigurationData(
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.sand)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must already be bound here, because reading an unassigned lateinit field
        // throws; the Google interactor receives this fragment as its view.
        presenter.googleAuthInteractor.requestView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root and the log-in container for the system window insets.
        InsetsApplier.builder().padding(5, 15).applyToView(view)
        InsetsApplier.builder().padding(2, 15).applyToView(binding.logInContainer)
        clearTransitions()

        showToolbarTitle()

        with(binding) {
            toolbarBinding.languageButtonContainer.setOnClickListener {
                presenter.router.navigateTo(LanguageSelectionScreen)
            }
            authButtons.apply {
                facebookButtonText.setText(R.string.sign_up_with_facebook)
                // Facebook registration gets this fragment, and its result comes back through
                // onActivityResult below.
                facebookClickArea.setOnClickListener { presenter.facebookAuthInteractor.register(this@SignUpFragment) }
                googleButtonText.setText(R.string.sign_up_with_google)
                googleClickArea.setOnClickListener { presenter.googleAuthInteractor.register() }
                emailButton.show()
                emailClickArea.setOnClickListener { presenter.signUpWithEmail() }
            }
            termsAndConditionsTextView.text = UiHelper.createStyledText(
                getString(R.string.by_signing_up_you_agree_with_our),
                getString(R.string.terms_and_conditions)
            )
            termsAndConditionsTextView.setOnClickListener { presenter.router.navigateTo(TermsAndConditionsScreen) }
            // Leaves this screen through the router instead of opening another screen.
            logInTextView.setOnClickListener { presenter.router.exit() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each activity result, unfiltered, to the Facebook interactor that was
        // registered with this fragment on click.
        presenter.facebookAuthInteractor.onActivityResult(requestCode, resultCode, data)
    }

    override fun isBackAllowed(): Boolean {
        // Back is handled by exiting through the router, and true is returned in every case.
        presenter.router.exit()
        return true
    }

    override val analyticsScreen = AnalyticsScreen.Register

    override fun showEmpty() {
        // Restores the Google button and text and hides its spinner, which undoes showFailure.
        activity.hideKeyboard()
        with(binding.authButtons) {
            googleButton.show()
            googleButtonText.show()
            googleProgress.progressBar.hide()
        }
    }

    override fun showLoadingState() {
        // Restores the Facebook button and text and hides its spinner, which undoes
        // showRetryDialog.
        activity.hideKeyboard()
        with(binding.authButtons) {
            facebookButton.show()
            facebookButtonText.show()
            facebookProgress.progressBar.hide()
        }
    }

    override fun showWelcome() {
        // The presenter calls this when a Facebook account has no e-mail; the dialog's
        // CONFIRM_REQUEST result starts e-mail sign-up through the presenter.
        val dialog = FacebookNoEmailDialog()
        childFragmentManager.showDialogWithClassTag(dialog)
        dialog.setFragmentResultListener("CONFIRM_REQUEST", ConfirmResultListener { presenter.signUpWithEmail() })
    }

    override fun hideWelcome() {
        with(binding.authButtons) {
            // Shows the Facebook group again; showSuccess hides it once Facebook account data
            // arrives.
            facebookAuthGroup.show()
        }
    }

    override fun showSuccess() {
        with(binding.authButtons) {
            facebookAuthGroup.hide()
        }
    }

    override fun showRetryDialog() {
        activity.hideKeyboard()
        with(binding.authButtons) {
            // Replaces the Facebook button and text with its spinner; showLoadingState reverses
            // this.
            facebookButton.makeInvisible()
            facebookButtonText.makeInvisible()
            facebookProgress.progressBar.show()
        }
    }

    override fun showFailure() {
        activity.hideKeyboard()
        with(binding.authButtons) {
            // Does the same swap for the Google button; showEmpty reverses it.
            googleButton.makeInvisible()
            googleButtonText.makeInvisible()
            googleProgress.progressBar.show()
        }
    }

    override fun showErrorResource(errorResourceId: Int) {
        // Receives the selected language's icon from the presenter and sets it on the toolbar flag
        // image.
        binding.toolbarBinding.languageImageView.setImageResource(errorResourceId)
    }
}
