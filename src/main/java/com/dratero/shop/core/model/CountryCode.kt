/*
 * Serializable data holder for one country's name, codes, emoji, image and dial code.
 */
package com.dratero.shop.core.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryCode(
    val name: String,
    val code: String,
    val emoji: String,
    val unicode: String,
    val image: String,
    val dialCode: String,
)
