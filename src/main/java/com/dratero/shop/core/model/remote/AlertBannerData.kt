/*
 * Serializable banner payload that maps snake_case JSON keys to Kotlin names; only link may be
 * absent, and it defaults to null.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlertBannerData(
    @SerialName("bg_color")
    val backgroundColor: String,
    @SerialName("text_color")
    val textColor: String,
    @SerialName("content")
    val text: String,
    @SerialName("link")
    val link: String? = null,
)
