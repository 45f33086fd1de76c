package callbacks

import analytics2.EmailParam
import auth.AuthInteractor
import com.dratero.shop.core.analytics.AnalyticsEvent
import io.reactivex.rxjava3.functions.Action

/**
 * Completion actions of the auth requests, selected by [kind]. Kind 1 (the forgot-password screen's
 * reset request): the reset email was sent, tracked with the trimmed address.
 */
class CompleteAction(
    private val kind: Int,
    private val interactor: AuthInteractor,
    private val email: String,
) : Action {

    override fun run() {
        when (kind) {
            1 -> interactor.analyticsHelper.trackEventWithParams(
                AnalyticsEvent.PasswordResetSuccessfully,
                mapOf(EmailParam.EMAIL to email)
            )
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
