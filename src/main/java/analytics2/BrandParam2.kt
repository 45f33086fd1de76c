/*
 * An analytics parameter that reuses the key name of BrandParam.BRAND.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object BrandParam2 : AnalyticsParam(BrandParam.BRAND.analyticsName)
