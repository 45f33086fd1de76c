/*
 * Serializable optional image URLs for a header, three taglines and three offers; each may be
 * null.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class AboutUsImagesData(
    val headerUrl: String?,
    val tagline1Url: String?,
    val tagline2Url: String?,
    val tagline3Url: String?,
    val offer1Url: String?,
    val offer2Url: String?,
    val offer3Url: String?,
)
