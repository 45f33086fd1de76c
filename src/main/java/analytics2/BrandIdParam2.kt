/*
 * An analytics parameter that reuses the key name of BrandIdParam.BRAND_ID.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object BrandIdParam2 : AnalyticsParam(BrandIdParam.BRAND_ID.analyticsName)
