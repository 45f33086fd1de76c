/*
 * The analytics parameter sent under the key "is_personalised_item".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object IsPersonalisedItemParam : AnalyticsParam("is_personalised_item")
