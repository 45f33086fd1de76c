/*
 * Declares a FavouriteTabView whose commands all default to Moxy's AddToEndSingleStrategy.
 */
package app.ui.items

import favourites.tab.FavouriteTabView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SingleView : FavouriteTabView
