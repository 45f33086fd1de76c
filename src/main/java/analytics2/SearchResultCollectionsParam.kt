/*
 * The analytics parameter sent under the key "search_result_collections".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object SearchResultCollectionsParam : AnalyticsParam("search_result_collections")
