/*
 * Turns a catalog filter's selections into a flat list of analytics maps, each holding a
 * filter-type entry plus the selected value's name. Categories, brands, sizes, colors and patterns
 * are added first, in that fixed order. Price bounds, label, goodOnYou scores and discount follow.
 * Any null selection adds nothing, so a filter with nothing set returns an empty list.
 */
package app.product.details

import com.dratero.shop.core.analytics.AnalyticsParam

/** Builds one analytics parameter map per selected filter value. */
fun ProductCatalogFilter.toAnalyticsParams(): ArrayList<Map<String, Any>> {
    val analyticsParams = ArrayList<Map<String, Any>>()

    // Each filter-type mapping is already a key-value pair spread into mapOf, so every map built
    // here has exactly two entries.
    val category =
        categories?.map {
            mapOf(
                AnalyticsParam.FilterType.typeToPrimaryMapping,
                AnalyticsParam.ValueParam.analyticsName to it.name,
            )
        } ?: listOf()
    analyticsParams.addAll(category)

    val brand =
        brands?.map {
            mapOf(
                AnalyticsParam.FilterType.typeToValueMapping,
                AnalyticsParam.ValueParam.analyticsName to it.name,
            )
        } ?: listOf()
    analyticsParams.addAll(brand)

    val size =
        sizes?.map {
            mapOf(
                AnalyticsParam.FilterType.typeToSecondaryMapping,
                AnalyticsParam.ValueParam.analyticsName to it.name,
            )
        } ?: listOf()
    analyticsParams.addAll(size)

    val color =
        colors?.map {
            mapOf(
                AnalyticsParam.FilterType.typeToTertiaryMapping,
                AnalyticsParam.ValueParam.analyticsName to it.name.orEmpty(),
            )
        } ?: listOf()
    analyticsParams.addAll(color)

    val pattern =
        patterns?.map {
            mapOf(
                AnalyticsParam.FilterType.typeToQuaternaryMapping,
                AnalyticsParam.ValueParam.analyticsName to it.name,
            )
        } ?: listOf()
    analyticsParams.addAll(pattern)

    // Both price bounds are sent as whole numbers through toInt.
    selectedMinPrice?.let { analyticsParams.add(mapOf(AnalyticsParam.FilterType.minPriceMapping, AnalyticsParam.ValueParam.analyticsName to it.toInt())) }
    selectedMaxPrice?.let { analyticsParams.add(mapOf(AnalyticsParam.FilterType.maxPriceMapping, AnalyticsParam.ValueParam.analyticsName to it.toInt())) }

    label?.let { analyticsParams.add(mapOf(AnalyticsParam.FilterType.segmentMapping, AnalyticsParam.ValueParam.analyticsName to it.name)) }
    // Each score becomes its own map, so three selected scores add three entries.
    goodOnYouScores?.forEach { score ->
        mapOf(AnalyticsParam.FilterType.typeToQuinaryMapping, AnalyticsParam.ValueParam.analyticsName to score.name)
            .also { analyticsParams.add(it) }
    }
    discount?.let { analyticsParams.add(mapOf(AnalyticsParam.FilterType.typeToSenaryMapping, AnalyticsParam.ValueParam.analyticsName to it.name)) }

    return analyticsParams
}
