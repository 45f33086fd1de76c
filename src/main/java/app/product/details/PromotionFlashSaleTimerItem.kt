/*
 * Catalog item holding the end time of a flash sale countdown. Equality and hashing use
 * ZonedDateTime's own, which also compares the zone. So the same instant in two zones counts as
 * different.
 */
package app.product.details

import org.threeten.bp.ZonedDateTime

class PromotionFlashSaleTimerItem(
    val endDateTime: ZonedDateTime
) : CatalogItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionFlashSaleTimerItem) return false

        if (endDateTime != other.endDateTime) return false

        return true
    }

    override fun hashCode(): Int {
        return endDateTime.hashCode()
    }

    override fun toString(): String {
        return "CatalogPromotionFlashSaleTimerItem(endDateTime=$endDateTime)"
    }
}
