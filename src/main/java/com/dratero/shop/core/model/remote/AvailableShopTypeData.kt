/*
 * Serializable list of shop type strings paired with a locale string.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class AvailableShopTypeData(
    val shopTypes: List<String>,
    val locale: String,
)
