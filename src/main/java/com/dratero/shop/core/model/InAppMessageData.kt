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
) : Parcelable {
    /** The layout that the message asks for; its type field carries it. */
    val template: String get() = type

    /** Where the positive button leads. */
    val link: String? get() = url

    val buttonText: String? get() = positiveButtonText

    /** A message is shown only with a link, an image and a title, none of them blank. */
    fun isValid(): Boolean = !url.isNullOrBlank() && !imageUrl.isNullOrBlank() && !title.isNullOrBlank()

    /** The templates that the app can show: one dialog with image, title, subtitle and button. */
    enum class Template(val value: String) {
        Popup("popup");

        companion object {
            fun fromValue(value: String?): Template? = entries.firstOrNull { it.value == value }
        }
    }
}
