/*
 * Carries a brand's id and name; both are required when deserializing.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class BrandShortData(
    val id: String,
    val name: String,
)
