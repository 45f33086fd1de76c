package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

/**
 * The forced-update dialog texts of one locale; a missing text leaves the dialog's own.
 */
@Serializable
data class ForcedUpdateMessageData(
    val locale: String,
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
)
