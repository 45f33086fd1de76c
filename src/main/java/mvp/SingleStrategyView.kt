/*
 * A Moxy ResultView whose commands use AddToEndSingleStrategy, so the view state keeps only the
 * latest call of each command.
 */
package mvp

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SingleStrategyView: ResultView
