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

    /**
     * One-shot command that is not replayed when the view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    fun showEmptyState()

    fun hideEmptyState()

    fun showProducts(result: List<HomePageItem<*>>)

    /**
     * One-shot command, so an old scroll request is not replayed when the view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToTop()

    fun showBrands(result: List<String>)

    /**
     * One-shot command, so a reattached view does not open the sheet a second time.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBottomSheet(dialog: DialogFragment)

    fun setRefreshing(r: Boolean)

    fun hideProgress()

    fun showRibbon(result: RibbonData)

    fun showGenderFilter(genders: List<GenderType>, selectedGender: GenderType)
}
