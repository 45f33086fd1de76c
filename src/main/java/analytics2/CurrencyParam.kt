/*
 * The analytics parameter keyed "currency", the same key as CurrencyCodeParam.
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CurrencyParam : AnalyticsParam("currency")
