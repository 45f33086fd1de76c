/*
 * Moxy view for the language menu. The language list is replayed as the latest state, and
 * closeScreen runs only once. showProgress and hideProgress share one tag, so only the latest of
 * the two is kept and replayed.
 */
package app.menu.language

import app.di.providers.ResultView
import app.dispatch3.MenuLanguageItem
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface LanguageMenuView : ResultView {

    fun showLanguages(languages: List<MenuLanguageItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "TAG_PROGRESS")
    fun showProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "TAG_PROGRESS")
    fun hideProgress()

}
