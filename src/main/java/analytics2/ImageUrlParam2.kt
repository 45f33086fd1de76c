/*
 * An analytics parameter that reuses the key name of ImageUrlParam.IMAGE_URL.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object ImageUrlParam2 : AnalyticsParam(ImageUrlParam.IMAGE_URL.analyticsName)
