/*
 * Moxy view contract for a favourites tab. By default the last call of each command is kept and
 * replayed on reattach. clearItems and scrollToPosition run only once and are not replayed.
 */
package favourites.tab

import androidx.annotation.StringRes
import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface FavouriteTabView : ResultView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun clearItems()

    fun showItems(items: List<Any>)

    fun showEmptyMessage(@StringRes messageRes: Int)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun scrollToPosition(position: Int)
}
