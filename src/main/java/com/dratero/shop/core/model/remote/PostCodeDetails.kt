/*
 * Holds an address split into street, house number, postcode and city.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class PostCodeDetails(
    val street: String,
    val houseNumber: String,
    val postcode: String,
    val city: String
)
