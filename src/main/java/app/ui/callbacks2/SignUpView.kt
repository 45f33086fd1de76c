package app.ui.callbacks2

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each command keeps only its latest call in the view state, replayed on re-attach.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SignUpView : ResultView {

    /**
     * Welcome is one-shot and not replayed on re-attach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showWelcome()

    fun hideWelcome()

    fun showFailure()

    fun showSuccess()

    fun showLoading()

    fun hideLoading()

    fun showSignUpOptions()

    /**
     * step numbering is defined by the caller.
     */
    fun showStep(step: Int)

}
