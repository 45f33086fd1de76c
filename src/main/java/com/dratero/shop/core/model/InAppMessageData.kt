package com.dratero.shop.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type is required; every other field defaults to null when its JSON key is absent, and
 * snake_case keys map through SerialName.
 */
@Parcelize
@Serializable
data class InAppMessageData(
    val type: String,
    @SerialName("image_url") val imageUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerialName("positive_button_text") val positiveButtonText: String? = null,
    val url: String? = null
) : Parcelable
