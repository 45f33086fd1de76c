/*
 * Shows the email sign-up form and carries out the SignUpWithEmailView commands that the presenter
 * sends. onViewCreated passes the fragment and its binding to the listener objects for the button
 * and the name and password fields. Input flows from those listeners to the presenter, and results
 * come back through the show and hide methods here. Moxy sets the presenter through the fragment's
 * presenters binder, which reads presenterProvider, so the auth graph is built or reused on first
 * use. Most errors are written into a field's input layout, and setting null clears them; several
 * view commands do nothing here.
 */
package com.dratero.shop.auth.presentation.signup

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.auth.AuthPresenters
import app.auth.databinding.SignUpWithEmailBinding
import app.di.ComponentRegistry
import app.di.providers.BindingFragment2
import app.ui.callbacks2.ClickAction
import app.ui.callbacks2.EditorDoneActionListener
import app.ui.callbacks2.EmailFocusListener
import app.ui.callbacks2.FavouriteClickListener
import app.ui.callbacks2.FirstNameFocusListener
import app.ui.callbacks2.LastNameFocusListener
import app.ui.callbacks2.SignUpWithEmailView
import app.util.hide
import app.util.hideKeyboard
import app.util.show
import app.util.showKeyboard
import checkout.form.Country
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import moxy.presenter.InjectPresenter
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale

/**
 * The email sign-up form: first and last name, email, an optional birthday and a password. Its
 * listeners (app.ui.callbacks2) read [presenter] and the binding.
 */
class SignUpWithEmailFragment : BindingFragment2<SignUpWithEmailBinding>(), SignUpWithEmailView {

    override val layoutId = R.layout.fragment_sign_up_with_email

    override val analyticsScreen: AnalyticsScreen? = null

    /**
     * Moxy sets this through the binder; because it is lateinit, reading it before then throws.
     */
    @InjectPresenter
    lateinit var presenter: SignUpWithEmailPresenter

    /** The auth screens' graph, shared by the auth screens until the user signs in. */
    val presenterProvider: AuthPresenters by lazy {
        // The first read reuses the graph stored in the holder when there is one; otherwise it
        // builds a graph from appComponent and the registry and stores it, so later auth screens
        // share it.
        AuthPresenters.AuthPresentersHolder.instance
            ?: AuthComponentImpl(AuthModule(), appComponent, ComponentRegistry.get())
                .also { AuthPresenters.AuthPresentersHolder.instance = it }
    }

    override fun createBinding(view: View): SignUpWithEmailBinding = SignUpWithEmailBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener gets the fragment and its binding, so it can reach the presenter and the
        // form's fields.
        binding.signUpButton.setOnClickListener(ClickAction(0, this, binding))
        binding.firstNameField.onFocusChangeListener = FirstNameFocusListener(this, binding)
        binding.lastNameField.onFocusChangeListener = LastNameFocusListener(this, binding)
        binding.passwordField.onFocusChangeListener = EmailFocusListener(this, binding)
        binding.passwordField.setOnEditorActionListener(EditorDoneActionListener(this, binding))
        binding.birthdayField.setOnClickListener {
            // With no birthday picked yet, the picker opens on the same day 18 years before today;
            // reading locale.value builds the presenter's lazy locale on first use.
            showBirthdayDatePicker(presenter.birthday ?: LocalDate.now().minusYears(18), presenter.locale.value)
        }
    }

    /** Scrolls the form so that [target] is in view. */
    fun scrollToView(target: View) {
        // The root is read now: the posted scroll may run after the view is gone.
        val root = binding.root
        // post defers the scroll to a later turn of the main thread's message queue.
        root.post { root.smoothScrollTo(0, target.top) }
    }

    /**
     * This form shows no country, so the call is accepted and ignored.
     */
    override fun showCountry(countryColorData: Country, locale: Locale) = Unit

    /**
     * An empty email gets the same message as a malformed one, since both use
     * email_validation_error.
     */
    override fun showEmptyEmailError() = showEmailEmptyError()

    override fun showEmailError(message: String) {
        binding.emailInputLayout.error = message
    }

    /** [email] holds the server's message (see the view): the notice names the email typed in the form. */
    override fun showEmailAlreadyExists(email: String) = showUserAlreadyExistError(binding.emailField.text.toString().trim())

    override fun showEmailInvalid() = showEmailInvalidFormatError()

    override fun hideEmailError() {
        binding.emailInputLayout.error = null
    }

    override fun showPasswordError() = showPasswordError(R.string.password_empty_validation_error)

    override fun hidePasswordError() {
        binding.passwordInputLayout.error = null
    }

    /**
     * A valid password only clears the field's error.
     */
    override fun showPasswordValid() = hidePasswordError()

    override fun setPasswordStrength(strength: Int) = Unit

    /**
     * The generic error only shows the password rules panel.
     */
    override fun showErrorMessage() = showPasswordRules()

    override fun showKeyboard() = activity.showKeyboard()

    override fun hideKeyboard() = activity.hideKeyboard()

    /**
     * Loading also turns the sign-up button off, and hideLoading turns it back on even after
     * disableSignUpButton.
     */
    override fun showLoading() = showCreateAccountProgress()

    override fun hideLoading() = hideCreateAccountProgress()

    override fun enableSignUpButton() {
        binding.signUpButton.isEnabled = true
    }

    override fun disableSignUpButton() {
        binding.signUpButton.isEnabled = false
    }

    /**
     * Finishing sign-up pops this screen off the parent's back stack instead of opening another
     * screen.
     */
    override fun openHome() = navigateBack()

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    override fun showTermsDialog() = Unit

    override fun showPrivacyDialog() = Unit

    override fun showNewsletterConsent() = Unit

    override fun showFirstNameEmptyError() {
        binding.firstNameInputLayout.error = getString(R.string.sign_up_first_name_empty)
    }

    override fun showFirstNameTooShortError() {
        binding.firstNameInputLayout.error = getString(R.string.sign_up_name_too_short)
    }

    override fun showFirstNameTooLongError() {
        binding.firstNameInputLayout.error = getString(R.string.sign_up_name_too_long)
    }

    override fun hideFirstNameError() {
        binding.firstNameInputLayout.error = null
    }

    override fun showLastNameTooShortError() {
        binding.lastNameInputLayout.error = getString(R.string.sign_up_name_too_short)
    }

    override fun showLastNameTooLongError() {
        binding.lastNameInputLayout.error = getString(R.string.sign_up_name_too_long)
    }

    override fun hideLastNameError() {
        binding.lastNameInputLayout.error = null
    }

    override fun showEmailEmptyError() {
        binding.emailInputLayout.error = getString(R.string.email_validation_error)
    }

    override fun showEmailInvalidFormatError() {
        binding.emailInputLayout.error = getString(R.string.email_validation_error)
    }

    override fun showUserAlreadyExistError(text: String) {
        // text fills the format argument of sign_up_email_exists.
        binding.emailInputLayout.error = getString(R.string.sign_up_email_exists, text)
    }

    override fun showBirthdayError() {
        // The birthday error is its own text view, filled and then shown; hiding it leaves its
        // text in place.
        binding.birthdayError.setText(R.string.sign_up_birthday_error)
        binding.birthdayError.show()
    }

    override fun hideBirthdayError() {
        binding.birthdayError.hide()
    }

    override fun showSelectedBirthday(birthday: String) {
        binding.birthdayField.text = birthday
    }

    /**
     * The picked day goes to FavouriteClickListener kind 0 as UTC midnight in epoch millis: a valid
     * pick becomes the presenter's birthday and is shown in the store's locale.
     */
    override fun showBirthdayDatePicker(date: LocalDate, locale: Locale) {
        // The picker counts months from 0, so a March date opens at month 2, and the pick is
        // turned back with month + 1.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val picked = LocalDate.of(year, month + 1, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            FavouriteClickListener(this, 0).invoke(picked)
        }, date.year, date.monthValue - 1, date.dayOfMonth).show()
    }

    override fun showPasswordError(errorCode: Int) {
        // errorCode is a string resource id, resolved with getString.
        binding.passwordInputLayout.error = getString(errorCode)
    }

    override fun showPasswordRules() {
        binding.passwordRules.show()
    }

    override fun hidePasswordRules() {
        binding.passwordRules.hide()
    }

    override fun showCreateAccountProgress() {
        binding.progressBar.show()
        binding.signUpButton.isEnabled = false
    }

    override fun hideCreateAccountProgress() {
        binding.progressBar.hide()
        binding.signUpButton.isEnabled = true
    }

    /**
     * Both forms of error are shown as toasts, either from a resource id or as the given text.
     */
    override fun showError(messageResId: Int) = showToastRes(messageResId)

    override fun showError(message: String) = showToast(message)

    override fun onBackPressed(): Boolean {
        // Back leaves through the presenter's router, and returning true tells the caller that the
        // press is handled.
        presenter.router.exit()
        return true
    }
}
