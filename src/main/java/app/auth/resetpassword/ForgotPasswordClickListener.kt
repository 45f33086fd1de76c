/*
 * Handles a tap on the reset button. It checks the typed email through the presenter and, if it is
 * valid, asks the interactor's repository to reset the password. The request is put on the
 * presenter's schedulers and wrapped with loading callbacks. It is then subscribed with a
 * completion action and an error handler that shows wrong-email errors on the field.
 */
package app.auth.resetpassword

import android.view.View
import callbacks.CompleteAction
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import app.util.hideKeyboard

// Click listener of the forgot-password screen's reset button ([type] 0, the only one built).
class ForgotPasswordClickListener(val target: Any, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Only an else branch exists, so every type value runs the reset flow.
        when (type) {
            else -> {
                val fragment = target as ForgotPasswordFragment
                fragment.activity?.hideKeyboard()
                val presenter = fragment.presenter
                val email = fragment.requireBinding.email.text.toString()
                val isValidEmail = presenter.validateEmail(email)
                if (isValidEmail) {
                    val interactor = presenter.interactor
                    // The repository and CompleteAction receive the trimmed email, while
                    // ResetCompleteAction receives the untrimmed text.
                    val trimmedEmail = email.trim()
                    interactor.analyticsHelper.trackEvent(AnalyticsEvent.ForgotPasswordFormSubmitted)
                    val resetRequest = interactor.authRepository.resetPassword(trimmedEmail)
                        .doOnComplete(CompleteAction(1, interactor, trimmedEmail))
                    val request = presenter.applySchedulers(resetRequest)
                        .doOnSubscribe(PresenterCallback(presenter, 0))
                        .doAfterTerminate(PresenterAction(presenter, 0))
                    presenter.subscribe(request, ResetCompleteAction(presenter, email), EmailErrorHandler(presenter))
                }
            }
        }
    }
}
