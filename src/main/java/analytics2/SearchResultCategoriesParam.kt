/*
 * The analytics parameter sent under the key "search_result_categories".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object SearchResultCategoriesParam : AnalyticsParam("search_result_categories")
