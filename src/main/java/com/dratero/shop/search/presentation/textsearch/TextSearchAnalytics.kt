package com.dratero.shop.search.presentation.textsearch

import app.remoteconfig.JsonConfig.jsonSerializer as appJson
import app.search.model.SearchResults
import app.ui.catalog2.RecommendedProductsItem
import app.util.filterNotNullValues
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.ListAnalyticsData
import com.dratero.shop.core.model.analytics.ListViewAllSelectedAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import remoteconfig.toMap
import kotlinx.serialization.json.encodeToJsonElement
import services.FavouritesService

// The text search screen's calls (TextSearchPresenter), in the names and shapes that it uses, on
// the analytics manager, the favourites service and the recommendations carousel item.

/** The search results list, as the view-all event reports it: its title is the query. */
fun ListAnalyticsData(query: String?) =
    ListAnalyticsData(title = query, listContentType = "product", listId = "text_search")

fun AnalyticsManager.sendEvent(event: AnalyticsEvent, data: ListViewAllSelectedAnalyticsData) =
    sendEvent(event.analyticsName, appJson.encodeToJsonElement(data).toMap())

fun AnalyticsManager.trackOrderEvent(
    name: AnalyticsEvent,
    query: String?,
    result: SearchResults?,
    params: Map<AnalyticsParam, Any?>,
) = trackOrderEvent(name, query, result, params)

/** The parameters without a value are left out. */
fun FavouritesService.addToFavourites(
    product: ProductShortData,
    screen: AnalyticsScreen,
    params: Map<AnalyticsParam, Any?>,
) = addProduct(product, screen, HashMap(filterNotNullValues(params)))

fun FavouritesService.removeFromFavourites(
    product: ProductShortData,
    screen: AnalyticsScreen,
    params: Map<AnalyticsParam, Any?>,
) = removeProduct(product, screen, HashMap(filterNotNullValues(params)))

fun RecommendedProductsItem.analyticsData() = toAnalyticsData()

val RecommendedProductsItem.products: List<ProductShortData>
    get() = data
