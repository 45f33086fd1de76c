/*
 * Handles the click that submits the email sign-up form; only a `type` of 0 does anything. It
 * reads the form fields from the binding and checks each one through the fragment's presenter. If
 * all checks pass, it builds a registration chain from the presenter's sign-up repository. That
 * chain registers the user, runs consumers on success, moves on to a loader and then drops the
 * result to a Completable. The Completable reports loading, errors and completion to the
 * presenter's view state.
 */
package app.ui.callbacks2

import android.view.View
import app.rx.BrandUserConsumer
import app.util.hideKeyboard
import auth.SignUpConsumer
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import app.session.AboutUsLoader
import app.brandsearch.CompositeHandler
import dp.BirthDateFormat
import app.auth.databinding.SignUpWithEmailBinding

/**
 * Because `target` and `argument` are untyped, type 0 requires a SignUpWithEmailFragment and its
 * SignUpWithEmailBinding, and any other pairing fails with ClassCastException.
 */
class ClickAction(
    val type: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    /**
     * Type 0 submits the sign-up form.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = (target as SignUpWithEmailFragment)
                val binding = (argument as SignUpWithEmailBinding)
                (fragment).activity?.let { hideKeyboard(it) }
                val presenter = (fragment).presenter
                val firstName = binding.firstNameField.text?.toString().orEmpty()
                // The last name is optional, so blank input such as "  " becomes null. An empty
                // first name stays "" and is still passed to its validator.
                val lastName = binding.lastNameField.text?.toString()?.takeUnless {
                    it.isBlank()
                }
                val email = binding.emailField.text?.toString().orEmpty()
                val password = binding.passwordField.text?.toString().orEmpty()
                // The birthday is not read from a text field but from presenter state, which the
                // date-picker callback sets; it is null if no valid date was picked.
                val birthDate = presenter.birthday
                // Every field is validated so that all errors are shown at once.
                val isValid = presenter.validateFirstName(firstName) and
                        presenter.validateLastName(lastName) and
                        presenter.validateEmail(email) and
                        presenter.validateBirthday(birthDate) and
                        presenter.validatePassword(password)
                if (isValid) {
                    // A null birthday skips formatting and reaches register as null.
                    val birthDateString = birthDate?.let {
                        BirthDateFormat.formatter.format(it)
                    }
                    val repository = presenter.signUpRepository
                    val formattedFirstName = firstName.trim()
                    val formattedLastName = lastName?.trim()
                    val formattedEmail = email.trim()
                    val formattedPassword = password.trim()
                    // The event is tracked before the chain is subscribed, so it is recorded for
                    // every valid submission, even one whose registration later fails.
                    repository.analyticsHelper.trackEvent(AnalyticsEvent.SignUpFormSubmitted)
                    val signUp = repository.authRepository.register(
                        formattedFirstName,
                        formattedLastName,
                        birthDateString,
                        formattedEmail,
                        formattedPassword
                    )
                        .doOnSuccess(SignUpConsumer(repository, formattedEmail, formattedLastName, formattedFirstName))
                        .flatMap(AboutUsLoader(repository))
                        .subscribeOn(repository.schedulersProvider.io())
                        .doOnSuccess(BrandUserConsumer(repository, 2))
                        .ignoreElement()
                    // The complete action runs on success; an error goes to the sign-up error
                    // handler and leaves the form, with its message, ready for another try.
                    val completable = presenter.applySchedulersCompletable(signUp)
                        .doOnSubscribe(CompositeHandler(presenter, 1))
                        .doOnError { presenter.viewState.hideLoading() }
                        .doOnComplete(ViewStateCompleteAction(presenter))
                    // `with(presenter)` supplies the presenter as the receiver that
                    // `subscribeCompletableWithDefaults` is resolved against.
                    with(presenter) {
                        completable.subscribeCompletableWithDefaults(
                            errorConsumer = SignUpWithEmailErrorHandler(presenter)
                        )
                    }
                }
            }
        }
    }
}
