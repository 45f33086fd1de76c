/*
 * The analytics parameter keyed "category", the same key as CategoryParam.category.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CategoryFilterParam : AnalyticsParam("category")
