package com.dratero.shop.core.model.remote

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime

// Null when there is no end date or it cannot be parsed.
fun CatalogPromotionData.parsePromotionData(): ZonedDateTime? =
    endDate?.let { endDate ->
        runCatching {
            // Any parse failure is swallowed here, so a malformed end date yields null.
            OffsetDateTime.parse(endDate).toZonedDateTime()
        }.getOrNull()
    }
