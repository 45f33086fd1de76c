/*
 * Moxy view contract for the forgot-password screen. AddToEndSingleStrategy keeps only the latest
 * queued call of each command.
 */
package app.auth.resetpassword

import app.di.providers.ResultView as BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ForgotPasswordView : BaseView {

    fun showResetSent()

    fun showSuccess()

    fun showLoading()

    fun hideLoading()

    fun showErrorMessage(message: Int)

    fun showEmailError(message: String)

    fun showEmailSuggestion(message: String)
}
