/*
 * A serializable home page card ribbon in which the bg_color, text_color and content keys map to
 * the properties, and a missing link decodes as null.
 */
package com.dratero.shop.core.model.remote

import app.home3.HomePageCardContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RibbonData(
    @SerialName("bg_color") val backgroundColor: String,
    @SerialName("text_color") val textColor: String,
    @SerialName("content") val text: String,
    @JvmField
    val link: String? = null,
) : HomePageCardContent
