/*
 * The analytics parameter sent under the key "num_brands_returned".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object NumBrandsReturnedParam : AnalyticsParam("num_brands_returned")
