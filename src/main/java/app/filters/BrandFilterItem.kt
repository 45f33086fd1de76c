/*
 * Rows of the brand filter list: a single select-all row, or a row that wraps one brand's filter
 * data.
 */
package app.filters

import app.home2.FilterBrandData

sealed class BrandFilterItem {
    object SelectAllItem : BrandFilterItem()
    data class BrandItem(val filterBrandData: FilterBrandData) : BrandFilterItem() {
        override fun toString(): String = "Brand(filterBrandData=$filterBrandData)"
    }
}
