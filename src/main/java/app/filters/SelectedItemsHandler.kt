/*
 * On a pattern selection change, passes the current list, keeping only FilterPatternData entries,
 * to the presenter's showBrands. The changed item and flag are unused.
 */
package app.filters

import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import app.home2.FilterPatternData

class SelectedItemsHandler(private val fragment: FilterByFragment) :
    Function3<FilterPatternData, Boolean, List<*>, Unit> {
    override fun invoke(filterPatternData: FilterPatternData, checked: Boolean, list: List<*>) {
        fragment.presenter.showBrands(list.filterIsInstance<FilterPatternData>(), true)
    }

}
