/*
 * Serializable pair of a key and a URL for one image.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class AboutUsImageData(
    val key: String,
    val url: String,
)
