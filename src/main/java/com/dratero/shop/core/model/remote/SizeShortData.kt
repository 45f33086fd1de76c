/*
 * Serializable pair of a size's slug and display name.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class SizeShortData(
    val slug: String,
    val name: String,
)
