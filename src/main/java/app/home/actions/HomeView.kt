/*
 * Moxy view contract for the home page that adds nothing to PavilionHomeView and uses
 * AddToEndSingleStrategy.
 */
package app.home.actions

import app.home.pavilion.PavilionHomeView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface HomeView : PavilionHomeView
