package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

/**
 * The "force_update_messages" remote config value: one message per locale.
 */
@Serializable
data class ForcedUpdateMessagesData(
    val notifications: List<ForcedUpdateMessageData> = emptyList(),
)
