/*
 * Builds an insertion-ordered map of a promotion's analytics fields, with three file-private
 * parameter keys alongside the shared ones.
 */
package promotion

import analytics2.PromoCreativeParam
import analytics2.PromoIdParam
import analytics2.PromoNameParam
import app.home2.PromotionTrackingData
import com.dratero.shop.core.analytics.AnalyticsParam

private object TabNameParam : AnalyticsParam("tab_name")

private object PromoDisplayTypeParam : AnalyticsParam("promo_display_type")

private object PromoTypeParam : AnalyticsParam("promo_type")

/**
 * The promotion's fields under their analytics keys; optional fields that are not set are left
 * out.
 */
fun PromotionTrackingData.toTrackingMap(): Map<AnalyticsParam, Any?> {
    /**
     * LinkedHashMap keeps the put order, so keys come out as id, name, creative, position, then
     * the tab and type fields.
     */
    val map = LinkedHashMap<AnalyticsParam, Any?>()
    id?.let { map[PromoIdParam.PROMO_ID] = it }
    name?.let { map[PromoNameParam.PROMO_NAME] = it }
    /**
     * creative and position are put with no null check, unlike the optional fields.
     */
    map[PromoCreativeParam.PROMO_CREATIVE] = creative
    map[AnalyticsParam.PositionParam] = position
    tabName?.let { map[TabNameParam] = it }
    promoDisplayType?.let { map[PromoDisplayTypeParam] = it }
    promoType?.let { map[PromoTypeParam] = it }
    return map
}
