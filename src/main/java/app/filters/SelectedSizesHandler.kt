/*
 * Receives the size grid's callback after a toggle. It hands the current selection, filtered to
 * FilterSizeData, to the presenter's setSizes and ignores the toggled item and flag.
 */
package app.filters

import app.home2.FilterSizeData
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class SelectedSizesHandler(private val fragment: FilterByFragment) :
    Function3<FilterSizeData, Boolean, List<*>, Unit> {
    override fun invoke(t: FilterSizeData, checked: Boolean, list: List<*>) {
        fragment.presenter.setSizes(list.filterIsInstance<FilterSizeData>(), true)
    }

}
