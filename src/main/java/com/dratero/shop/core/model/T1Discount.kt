package com.dratero.shop.core.model

import kotlinx.serialization.Serializable

/**
 * One external (TalonOne) discount as a cart's or order's "talonone_discount_codes" custom field
 * lists it: its code, value, status ("accepted" when applied) and amount in cents.
 */
@Serializable
data class T1Discount(
    val code: String,
    val value: String? = null,
    val status: String? = null,
    val amount: Int? = null,
)
