/*
 * Holds a catalog promotion's optional message, links, image, promo code, end date and colors.
 * Every property has a default, so any key missing from the input deserializes to null, or to
 * PromoType.Default for type.
 */
package com.dratero.shop.core.model.remote

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
data class CatalogPromotionData(
    val message: String? = null,
    val messageUrl: String? = null,
    val imageUrl: String? = null,
    val promoCode: String? = null,
    val linkWomen: String? = null,
    val linkMen: String? = null,
    val linkKids: String? = null,
    val type: PromoType = PromoType.Default,
    val endDate: String? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val highlightColor: String? = null,
) {
    @Keep
    enum class PromoType(val code: String) {
        Default("DEFAULT"),
        FlashSale("FLASH_SALE"),
        LightningDeal("LIGHTNING_DEAL"),
        ;

        /**
         * The empty companion object lets extension functions be declared on PromoType itself.
         */
        companion object
    }
}
