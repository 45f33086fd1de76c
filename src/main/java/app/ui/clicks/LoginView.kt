package app.ui.clicks

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingleStrategy keeps only the latest call of each command and replays it when a view
 * reattaches. showSocialLogin overrides this so it runs only once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface LoginView : ResultView {
	/**
	 * Showing login form.
	 */
	fun showLoginForm()

	/**
	 * Hiding login form.
	 */
	fun hideLoginForm()

	/**
	 * Showing password recovery.
	 */
	fun showPasswordRecovery()

	/**
	 * Showing loading.
	 */
	fun showLoading()

	/**
	 * Hiding loading.
	 */
	fun hideLoading()

	/**
	 * Showing wrong email or password error.
	 */
	fun showWrongEmailOrPasswordError()

	/**
	 * Showing error for social login.
	 */
	fun showSocialLoginError()

	/**
	 * Showing progress.
	 */
	fun showProgress()

	/**
	 * Hiding progress.
	 */
	fun hideProgress()

	/**
	 * Showing social login.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showSocialLogin()

	/**
	 * Showing registration.
	 */
	fun showRegistration()

	/**
	 * Shows a message.
	 */
	fun showMessage(messageRes: Int)

	/**
	 * Shows keyboard.
	 */
	fun showKeyboard()

	/**
	 * Hides keyboard.
	 */
	fun hideKeyboard()

	/**
	 * Shows catalog.
	 */
	fun showCatalog()

	/**
	 * Hides guard message.
	 */
	fun hideGuardMessage()

	fun hideEmailError()

	fun showEmailEmptyError()

	fun showEmailInvalidFormatError()

	fun showPasswordError(messageRes: Int)

	fun hidePasswordError()

	fun showFacebookNoEmailError()

	fun showFacebookLoginButton()

	fun hideFacebookLoginButton()

	fun showFacebookLoginProgress()

	fun hideFacebookLoginProgress()

	fun showGoogleLoginProgress()

	fun hideGoogleLoginProgress()

	fun showLoginWithEmailProgress()

	fun hideLoginWithEmailProgress()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showError(message: String)

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showErrorCode(messageRes: Int)

	/**
	 * Signed in: the screen closes and greets the account's email.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showSuccess()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun back()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showWelcome(email: String)
}
