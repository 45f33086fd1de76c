/*
 * Catalog item for a promotion message with an optional promo code, three packed ARGB colors, an
 * optional end time and an expiry flag. Equality compares every field. isExpired is stored
 * separately rather than computed from endDateTime, so both must agree for two items to match.
 */
package app.product.details

import androidx.annotation.ColorInt
import org.threeten.bp.ZonedDateTime

class PromotionLightningDealItem(
    val message: String,
    val promoCode: String?,
    @ColorInt val textColor: Int,
    @ColorInt val highlightColor: Int,
    @ColorInt val backgroundColor: Int,
    val endDateTime: ZonedDateTime?,
    val isExpired: Boolean
) : CatalogItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionLightningDealItem) return false

        if (message != other.message) return false
        if (promoCode != other.promoCode) return false
        if (textColor != other.textColor) return false
        if (highlightColor != other.highlightColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (endDateTime != other.endDateTime) return false

        return isExpired == other.isExpired
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field, so the field order
     * changes the result. The color ints are added as they are, and a null promoCode or
     * endDateTime adds 0.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + textColor
        result = 31 * result + highlightColor
        result = 31 * result + backgroundColor
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, so the expiry flag always changes
        // the final value.
        result = 31 * result + isExpired.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogPromotionLightningDealItem(message=$message, promoCode=$promoCode" +
            ", textColor=$textColor, highlightColor=$highlightColor, backgroundColor=$backgroundColor, " +
            "endDateTime=$endDateTime, isExpired=$isExpired)"
    }
}
