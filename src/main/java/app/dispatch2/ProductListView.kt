/*
 * Declares the commands a product list screen accepts from its Moxy presenter: item lists, sort
 * options, banners, ribbons and catalog labels.
 */
package app.dispatch2

import androidx.fragment.app.DialogFragment
import app.di.providers.ResultView
import app.dispatch3.SortOption
import app.home2.FilterLabelData
import com.dratero.shop.core.model.remote.RibbonData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each command uses AddToEndSingleStrategy: it replaces any earlier queued call of the
 * same command and is replayed when a view reattaches, so the screen returns to its last state.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProductListView : ResultView {
    /**
     * One-shot commands such as the pop-up, scrolling and the sort sheet run once and are not
     * replayed after reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOptInPopUp(fragment: DialogFragment)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun scrollToPosition(messageRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSortByOptions(option: SortOption)

    fun hideRibbon(isLoading: Boolean)

    fun hideCatalogLabels()

    fun showItems(items: List<*>)

    fun showSelectedFiltersCount(count: Int)

    fun showFlashSaleBanner(selectedOption: org.threeten.bp.ZonedDateTime)

    fun showPromotionCodeTextBanner(min: Int, max: Int, limit: Int, title: String, caption: String)

    fun showPromotionMessageUrlTextBanner(min: Int, max: Int, limit: Int, title: String, caption: String)

    fun showLightningDealBanner(title: String, remaining: String?, selectedOption: org.threeten.bp.ZonedDateTime?, min: Int, max: Int, activeCount: Int)

    fun showCatalogLabels(labels: List<FilterLabelData>, selected: FilterLabelData?)

    fun measureRibbonsTextHeight(tags: List<String>)

    fun showRibbon(ribbon: RibbonData)

    fun showPromotionTextBanner(count: String, limit: Int, currentPage: Int, totalPages: Int)
}
