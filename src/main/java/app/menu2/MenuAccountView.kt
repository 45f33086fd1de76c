/*
 * Moxy view contract for the account menu. The item list is stored and replayed to a re-attached
 * view, while both returns-page URL commands run once and are not replayed.
 */
package app.menu2

import android.net.Uri
import app.di.providers.ResultView
import app.aboutus.NavigationTarget as MenuAccountItem
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MenuAccountView : ResultView {

    fun showMenuItems(items: List<MenuAccountItem>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showReturnsPage(url: Uri)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openReturnsPage(url: Uri)
}
