package com.dratero.shop.core.model.remote

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeParseException

/**
 * The end of a catalog promotion, read from its ISO date-time [CatalogPromotionData.endDate]; null
 * when the promotion has no end date or it can't be parsed.
 */
fun getPromotionEnd(data: CatalogPromotionData): ZonedDateTime? {
    val endDate = data.endDate?.takeIf { it.isNotBlank() } ?: return null
    return try {
        ZonedDateTime.parse(endDate)
    } catch (e: DateTimeParseException) {
        null
    }
}
