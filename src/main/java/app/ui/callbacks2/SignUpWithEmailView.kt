/*
 * Defines the commands the email sign-up presenter sends to its Moxy view: field errors for names,
 * email, birthday and password, loading and progress states, dialogs, keyboard and navigation.
 * Commands pass through Moxy's view state, so the strategy on each one decides what a reattached
 * view receives.
 */
package app.ui.callbacks2

import app.di.providers.ResultView
import java.time.LocalDate
import checkout.form.Country as ColorData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import java.util.Locale

/**
 * By default each command keeps only its latest call in the view state and replays it when a view
 * reattaches.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SignUpWithEmailView : ResultView {

    /**
     * Runs once and is not replayed, so a recreated view does not show the country again.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showCountry(
        countryColorData: ColorData,
        locale: Locale
    )

    fun showEmptyEmailError()
    fun showEmailError(message: String)
    fun showEmailAlreadyExists(email: String)
    fun showEmailInvalid()
    fun hideEmailError()

    fun showPasswordError()
    fun hidePasswordError()
    fun showPasswordValid()
    fun setPasswordStrength(strength: Int)

    fun showErrorMessage()

    fun showKeyboard()
    fun hideKeyboard()

    fun showLoading()
    fun hideLoading()

    fun enableSignUpButton()
    fun disableSignUpButton()

    /**
     * Executed once, so a reattached view does not navigate home a second time.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun openHome()
    fun navigateBack()

    fun showTermsDialog()
    fun showPrivacyDialog()
    fun showNewsletterConsent()

    fun showFirstNameEmptyError()
    fun showFirstNameTooShortError()
    fun showFirstNameTooLongError()
    fun hideFirstNameError()
    fun showLastNameTooShortError()
    fun showLastNameTooLongError()
    fun hideLastNameError()
    fun showEmailEmptyError()
    fun showEmailInvalidFormatError()
    fun showUserAlreadyExistError(text: String)
    fun showBirthdayError()
    fun hideBirthdayError()
    fun showSelectedBirthday(birthday: String)
    fun showBirthdayDatePicker(date: LocalDate, locale: Locale)
    fun showPasswordError(errorCode: Int)
    fun showPasswordRules()
    fun hidePasswordRules()
    fun showCreateAccountProgress()
    fun hideCreateAccountProgress()
    fun showError(messageResId: Int)
    fun showError(message: String)

}
