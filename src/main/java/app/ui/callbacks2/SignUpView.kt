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

    fun showEmpty()

    fun showLoadingState()

    fun showRetryDialog()

    /**
     * The resource id is given by the caller (the sign-up screen shows the store language's flag).
     */
    fun showErrorResource(errorResourceId: Int)

}
