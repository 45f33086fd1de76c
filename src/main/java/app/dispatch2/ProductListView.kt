package app.dispatch2

import androidx.fragment.app.DialogFragment as n_2
import app.di.providers.ResultView
import app.dispatch3.SortOption
import app.home2.FilterLabelData
import com.dratero.shop.core.model.remote.RibbonData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every command replaces earlier calls of the same method in the saved view state, so a view that
 * attaches again sees only the latest call of each.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProductListView : ResultView {
    /**
     * One-shot commands are kept until they run once, then dropped, so navigation and error
     * messages are not replayed when the view attaches again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showFragment(fragment: n_2)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorMessage(messageRes: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromotion(option: SortOption)

    fun showLoading(isLoading: Boolean)

    fun showContent()

    fun showItems(items: List<*>)

    fun showCount(count: Int)

    fun showSortOptions(selectedOption: org.threeten.bp.Instant)

    fun showPriceRange(min: Int, max: Int, limit: Int, title: String, caption: String)

    fun showSelectedPriceRange(min: Int, max: Int, limit: Int, title: String, caption: String)

    fun showFilterItem(title: String, remaining: String, selectedOption: org.threeten.bp.Instant, min: Int, max: Int, activeCount: Int)

    fun showLabels(labels: List<FilterLabelData>, selected: FilterLabelData)

    fun showTags(tags: List<String>)

    fun showROD(ribbon: RibbonData)

    fun showPPagination(count: String, limit: Int, currentPage: Int, totalPages: Int)
}
