/*
 * View contract for the pavilion home presenter. Under Moxy's AddToEndSingleStrategy, only the
 * latest call of each command is kept and replayed on reattach.
 */
package app.home.pavilion

import androidx.fragment.app.DialogFragment
import app.di.providers.ResultView as BaseView
import app.home2.HomePageItem
import com.dratero.shop.core.model.remote.RibbonData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PavilionHomeView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun hideRibbonsView(withAnim: Boolean)
    fun showRibbons(ribbons: List<String>)
    fun showRibbon(ribbon: RibbonData)

    /**
     * Runs once and is not replayed, so recreating the view does not show the dialog again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDialog(dialog: DialogFragment)

    fun showItems(items: List<HomePageItem<*>>)
}
