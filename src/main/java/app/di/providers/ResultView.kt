/*
 * Moxy view contract for toast messages; OneExecutionStateStrategy runs each command once and does
 * not replay it when the view reattaches.
 */
package app.di.providers

import androidx.annotation.StringRes
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ResultView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToastRes(
        @StringRes messageRes: Int,
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showToast(message: String)
}
