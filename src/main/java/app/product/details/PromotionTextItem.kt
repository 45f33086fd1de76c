/*
 * Catalog item for a plain promotion message with an optional promo code and three packed ARGB
 * color ints. Equality checks all five fields, and a null promoCode equals only another null.
 */
package app.product.details

import androidx.annotation.ColorInt

class PromotionTextItem(
    @ColorInt val textColor: Int,
    @ColorInt val highlightColor: Int,
    @ColorInt val backgroundColor: Int,
    val message: String,
    val promoCode: String?
) : CatalogItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionTextItem) return false

        if (message != other.message) return false
        if (promoCode != other.promoCode) return false
        if (textColor != other.textColor) return false
        if (highlightColor != other.highlightColor) return false

        return backgroundColor == other.backgroundColor
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field, starting from
     * message. A null promoCode adds 0, and the color ints are added as they are.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (promoCode?.hashCode() ?: 0)
        result = 31 * result + textColor
        result = 31 * result + highlightColor
        result = 31 * result + backgroundColor
        return result
    }

    override fun toString(): String {
        return "CatalogPromotionTextItem(message=$message, promoCode=$promoCode" +
            ", textColor=$textColor, highlightColor=$highlightColor, backgroundColor=$backgroundColor)"
    }
}
