/*
 * The analytics parameter sent under the key "search_result_brands".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object SearchResultBrandsParam : AnalyticsParam("search_result_brands")
