/*
 * Catalog item for a promotion message linked to a URL, styled by three packed ARGB color ints.
 * Equality checks all five fields, starting with the strings, which differ more often than the
 * colors.
 */
package app.product.details

import androidx.annotation.ColorInt

class PromotionMessageUrlTextItem(
    @ColorInt val textColor: Int,
    @ColorInt val highlightColor: Int,
    @ColorInt val backgroundColor: Int,
    val message: String,
    val messageUrl: String
) : CatalogItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionMessageUrlTextItem) return false

        if (message != other.message) return false
        if (messageUrl != other.messageUrl) return false
        if (textColor != other.textColor) return false
        if (highlightColor != other.highlightColor) return false

        return backgroundColor == other.backgroundColor
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field, starting from
     * message. The colors are added as raw ints, so swapping two colors between fields changes the
     * hash.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + messageUrl.hashCode()
        result = 31 * result + textColor
        result = 31 * result + highlightColor
        result = 31 * result + backgroundColor
        return result
    }

    override fun toString(): String {
        return "CatalogPromotionMessageUrlTextItem(message=$message" +
            ", messageUrl=$messageUrl, textColor=$textColor, highlightColor=$highlightColor" +
            ", backgroundColor=$backgroundColor)"
    }
}
