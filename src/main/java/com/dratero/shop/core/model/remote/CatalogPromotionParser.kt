package com.dratero.shop.core.model.remote

import org.threeten.bp.OffsetDateTime as j_2
import org.threeten.bp.ZonedDateTime as d_2

// Null when there is no end date or it cannot be parsed.
fun CatalogPromotionData.parsePromotionData(): d_2? =
    endDate?.let { endDate ->
        runCatching {
            // Any parse failure is swallowed here, so a malformed end date yields null.
            j_2.parse(endDate).toZonedDateTime()
        }.getOrNull()
    }
