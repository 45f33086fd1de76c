package app.auth.resetpassword

import android.view.View
import callbacks.CompleteAction
import chat.ChatManager
import chatui.MessageAdapter
import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.trackingconsent.presentation.trackingconsent.TrackingConsentDialog
import app.util.hideKeyboard

// Click listener shared by several screens; [type] selects the action run on [target].
class ForgotPasswordClickListener(val target: Any, val type: Int) :
    View.OnClickListener {

    /**
     * The cast of target must match type; a mismatched pair fails with ClassCastException at click
     * time.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as ForgotPasswordFragment
                fragment.activity?.hideKeyboard()
                val presenter = fragment.presenter
                val email = fragment.requireBinding.email.text.toString()
                // The request is sent only when validation passes; an invalid email stops here
                // with no network call.
                val isValidEmail = presenter.validateEmail(email)
                if (isValidEmail) {
                    val interactor = presenter.interactor
                    // The trimmed email goes to the request and completion action, while the
                    // success screen gets the email as typed.
                    val trimmedEmail = email.trim()
                    interactor.analyticsManager.trackEvent(AnalyticsEvent.ForgotPasswordFormSubmitted)
                    val resetRequest = interactor.authRepository.resetPassword(trimmedEmail)
                        .doOnComplete(CompleteAction(1, interactor, trimmedEmail))
                    // Loading is shown on subscribe and hidden after terminate, so it is hidden on
                    // both success and error.
                    val request = presenter.applySchedulers(resetRequest)
                        .doOnSubscribe(PresenterCallback(presenter, 0))
                        .doAfterTerminate(PresenterAction(presenter, 0))
                    // Reset errors go through EmailErrorHandler, which shows a wrong-email failure
                    // on the field instead of as a general error.
                    presenter.subscribe(request, ResetCompleteAction(presenter, email), EmailErrorHandler(presenter))
                }
            }
            1 -> {
                val holder = target as MessageAdapter.ViewHolder
                val link = holder.message.content?.payload
                // Prefer a non-empty deep link, otherwise fall back to the plain url.
                val url = link?.deepLink?.takeIf { it.isNotEmpty() } ?: link?.url
                // A message with neither a non-empty deep link nor a url is ignored.
                if (url != null) {
                    // The link listener is told before the url is opened.
                    ChatManager.linkClickListener().onLinkClicked(holder.message, url)
                    ChatManager.openUrl(holder.message, null, url)
                }
            }
            else -> {
                val dialog = target as TrackingConsentDialog
                // Tracking is turned off before the dialog is dismissed.
                dialog.presenter.consentInteractor.setTrackingAllowed(false)
                dialog.dismiss()
            }
        }
    }
}
