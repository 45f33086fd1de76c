/*
 * Moxy view contract for the language menu. The language list is replayed on re-attach under
 * AddToEndSingleStrategy, and showProgress and hideProgress share one tag so only the later call
 * is kept. applyLanguage runs once and is not replayed.
 */
package app.dispatch

import app.di.providers.ResultView
import app.dispatch3.MenuLanguageItem
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MenuLanguageView : ResultView {
    fun showLanguages(languages: List<MenuLanguageItem>)

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_PROGRESS")
    fun showProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_PROGRESS")
    fun hideProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun applyLanguage()
}
