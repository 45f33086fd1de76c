/*
 * Moxy view contract that adds language display and progress hiding to ResultView. AddToEndSingle
 * keeps only the latest queued call of each command.
 */
package app.menu

import app.di.providers.ResultView

import app.dispatch3.LanguageAttribute

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface NotifiableView : ResultView {
    fun setLanguage(languageAttribute: LanguageAttribute?)

    fun hideProgress()
}
