/*
 * Moxy view contract for the welcome screen. AddToEndSingleStrategy keeps only the latest
 * showSlide call for replay.
 */
package app.welcome

import app.di.providers.ResultView
import com.dratero.shop.auth.presentation.welcome.WelcomeSlide
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface WelcomeView : ResultView {

    fun showSlide(slide: WelcomeSlide)
}
