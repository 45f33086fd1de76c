/*
 * Declares the refresh-indicator commands of the favourites screen. With AddToEndSingleStrategy,
 * Moxy keeps only the latest call of each command and replays it when a view attaches.
 */
package app.shop.favourites

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FavouritesView : ResultView {

    fun showRefreshProgress()

    fun hideRefreshProgress()
}
