package com.dratero.shop.core.model.remote

import bp.d_2
import bp.j_2

// Null when there is no end date or it cannot be parsed.
fun CatalogPromotionData.parsePromotionData(): d_2? =
    endDate?.let { endDate ->
        runCatching {
            // Any parse failure is swallowed here, so a malformed end date yields null.
            j_2.v(endDate).x()
        }.getOrNull()
    }
