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
}
