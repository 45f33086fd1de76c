/*
 * Adapts the brand adapter's toggle callback. A select-all toggle goes to onSelectAll with its new
 * state; a brand toggle goes to onSelectionChanged with that brand's data, its state, and the
 * current selection with the select-all entry filtered out.
 */
package app.filters

import app.home2.FilterBrandData

class FilterSelectionHandler(
    val onSelectAll: (Boolean) -> Unit,
    val onSelectionChanged: (FilterBrandData, Boolean, List<FilterBrandData>) -> Unit,
) : (BrandFilterItem, Boolean, List<BrandFilterItem>) -> Unit {
    override fun invoke(item: BrandFilterItem, isSelected: Boolean, selectedItems: List<BrandFilterItem>) {
        when (item) {
            is BrandFilterItem.SelectAllItem -> onSelectAll.invoke(isSelected)
            is BrandFilterItem.BrandItem -> {
                onSelectionChanged.invoke(
                    item.filterBrandData, isSelected, selectedItems.mapNotNull { (it as? BrandFilterItem.BrandItem)?.filterBrandData }
                )
            }
        }
    }
}
