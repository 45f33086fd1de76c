package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

/**
 * The customs fee note of one language, from the "customs_fee_text" remote config list.
 */
@Serializable
data class CustomsFeeTextData(
    val languageCode: String,
    val text: String,
)
