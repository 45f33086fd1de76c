/*
 * The analytics parameter sent under the key "flash_sale_is_on".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object FlashSaleIsOnParam : AnalyticsParam("flash_sale_is_on")
