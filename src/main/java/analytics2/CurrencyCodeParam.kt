/*
 * The analytics parameter keyed "currency", which BillyPix also names "currency".
 */
package analytics2

import com.dratero.shop.core.analytics.AnalyticsParam

object CurrencyCodeParam : AnalyticsParam("currency")
