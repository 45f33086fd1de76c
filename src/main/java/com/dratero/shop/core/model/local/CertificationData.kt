/*
 * Serializable pair of a certification's numeric id and display name.
 */
package com.dratero.shop.core.model.local

import kotlinx.serialization.Serializable

@Serializable
data class CertificationData(
    val id: Int,
    val name: String,
)
