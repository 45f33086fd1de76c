/*
 * Turns a SortOption into its analytics parameter map, built from three pairs taken from
 * AnalyticsParam.ParamValueMappings: typeToPrimaryMapping, a sort-field pair and a direction pair.
 */
package app.dispatch3

import com.dratero.shop.core.analytics.AnalyticsParam

internal fun SortOption.toAnalyticsParams(): Map<String, String> {
    // The when has no else branch, so a new SortOption value will not compile until it gets a
    // mapping here.
    return when (this) {
        SortOption.Popularity -> getPopular()
        SortOption.Newest -> getNew()
        SortOption.HotDeals -> getHotDeals()
        SortOption.PriceLowToHigh -> getPriceLowToHigh()
        SortOption.PriceHighToLow -> getPriceHighToLow()
    }
}

private fun getPopular() = AnalyticsParam.ParamValueMappings.run {
    mapOf(typeToPrimaryMapping, popularitySortMapping, ascendingSortMapping)
}

private fun getNew() = AnalyticsParam.ParamValueMappings.run {
    mapOf(typeToPrimaryMapping, newSortMapping, ascendingSortMapping)
}

private fun getHotDeals() = AnalyticsParam.ParamValueMappings.run {
    mapOf(typeToPrimaryMapping, newDiscountSortMapping, ascendingSortMapping)
}

private fun getPriceLowToHigh() = AnalyticsParam.ParamValueMappings.run {
    mapOf(typeToPrimaryMapping, priceSortMapping, ascendingSortMapping)
}

private fun getPriceHighToLow() = AnalyticsParam.ParamValueMappings.run {
    // Both price sorts share priceSortMapping and differ only in direction. This is the only
    // option that uses descendingSortMapping.
    mapOf(typeToPrimaryMapping, priceSortMapping, descendingSortMapping)
}
