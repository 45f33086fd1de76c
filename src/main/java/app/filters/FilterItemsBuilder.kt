package app.filters

import app.home2.FilterBrandData

object FilterItemsBuilder {
    fun buildItems(brandsList: List<FilterBrandData>, selectedBrandData: List<FilterBrandData>): ArrayList<BrandFilterItem> {
        val items = ArrayList<BrandFilterItem>()

        val favorites = brandsList.filter { it.inFavourites }
        // Add "Select All" when there are favorites and all of them are selected
        if (favorites.isNotEmpty() && favorites.all { selectedBrandData.contains(it) }) {
            items.add(BrandFilterItem.SelectAllItem)
        }

        // Add the selected brands
        items.addAll(selectedBrandData.map { brandData -> BrandFilterItem.BrandItem(brandData) })
        return items
    }
}
