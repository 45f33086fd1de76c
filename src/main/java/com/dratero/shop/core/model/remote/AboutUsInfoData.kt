/*
 * Serializable wrapper holding a list of key and URL image entries.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class AboutUsInfoData(
    val images: List<AboutUsImageData>,
)
