package views

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * An onboarding preference screen: its rows (a header, then the stage's choices), the loading,
 * content and error states, and whether Continue can be pressed.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface OnboardingView : ResultView {
    fun setItems(items: List<Any>)

    fun showLoading()

    fun hideLoading()

    fun showContent()

    fun showErrorState()

    fun enableContinue()

    fun disableContinue()
}

interface ShopPreferencesView : OnboardingView

interface BrandPreferencesView : OnboardingView {
    fun scrollToPosition(position: Int)
}
