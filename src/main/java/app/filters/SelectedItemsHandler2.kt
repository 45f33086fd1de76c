/*
 * When the colour selection changes, passes every FilterColor in the selected list to the
 * presenter. Other item types are dropped, and the clicked item itself is ignored.
 */
package app.filters

import app.home2.FilterColor
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class SelectedItemsHandler2(
    val fragment: FilterByFragment,
) : (FilterColor, Boolean, List<*>) -> Unit {
    override fun invoke(selectedId: FilterColor, isMultiSelect: Boolean, selectedItems: List<*>) {
        fragment.presenter.showColors(selectedItems.filterIsInstance<FilterColor>(), true)
    }
}
