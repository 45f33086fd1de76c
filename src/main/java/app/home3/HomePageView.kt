package app.home3

import androidx.fragment.app.DialogFragment
import app.di.providers.ResultView
import app.home2.HomePageItem
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.RibbonData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each command replaces an earlier call of the same command and is replayed when a view
 * re-attaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface HomePageView : ResultView {

    fun showProgress()

    fun showEmpty()

    /**
     * One-shot command that is not replayed when the view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFlashSaleIsOverPopup()

    fun hideRibbon(hidden: Boolean)

    /**
     * One-shot command, so a reattached view does not open the pop-up a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOptInPopUp(dialogFragment: DialogFragment)

    fun measureRibbonsTextHeight(list: List<String>)

    fun showHomepage()

    fun showShopTypes(shopTypes: List<@JvmWildcard GenderType>, genderType: GenderType)

    /**
     * One-shot command, so an old clear request is not replayed when the view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearHomepage()

    fun showItems(items: List<HomePageItem<*>>)

    fun showRibbon(ribbon: RibbonData)
}
