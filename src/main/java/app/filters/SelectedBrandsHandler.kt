/*
 * Reacts to a brand selection change by passing the whole current list, narrowed to
 * FilterBrandData entries, to the presenter's showItems. The changed item and its checked flag go
 * unused.
 */
package app.filters

import app.home2.FilterBrandData
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class SelectedBrandsHandler(private val fragment: FilterByFragment) :
    Function3<FilterBrandData, Boolean, List<*>, Unit> {
    override fun invoke(filterBrandData: FilterBrandData, checked: Boolean, list: List<*>) {
        fragment.presenter.showItems(list.filterIsInstance<FilterBrandData>(), true)
    }
}
