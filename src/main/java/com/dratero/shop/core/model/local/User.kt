/*
 * Holds a signed-in user's profile as a serializable record; its addresses are not stored fields
 * but are read from the result of claim() on jwtToken, which is computed lazily, and each address
 * getter then extracts and converts its own key on every access.
 */
package com.dratero.shop.core.model.local

import kotlinx.serialization.Serializable
import logging.AppLogger

@Serializable
data class User(
    val id: String,
    val memberId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val optIn: Boolean,
    val gender: String,
    val token: String? = null,
    val jwtToken: String? = null,
    val isPushNotificationsEnabled: Boolean? = null,
    val shopPreferences: List<String>? = null,
    val hasMadeOrder: Boolean = false
) {
    @Serializable
    data class Address(
        val firstName: String? = null,
        val lastName: String? = null,
        val streetName: String? = null,
        val streetNumber: String? = null,
        val additionalStreetInfo: String? = null,
        val additionalAddressInfo: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val state: String? = null,
        val country: String? = null,
        val phone: String? = null
    )

    /**
     * Computed at most once per instance, on first access, and null whenever jwtToken is null;
     * declared in the class body, so equals, hashCode and copy ignore it.
     */
    val addressBook by lazy { jwtToken?.claim() }

    // Failures while reading the claim are logged and yield null.
    val billingAddress
        get() = addressBook?.let { book ->
            runCatching { book.asKeyValue("billing_address").asValue<Address>() }
                .onFailure(AppLogger.errorLogger::logError).getOrNull()
        }

    /**
     * Same path as billingAddress under the shipping key; neither getter caches its converted
     * result.
     */
    val shippingAddress
        get() = addressBook?.let { book ->
            runCatching { book.asKeyValue("shipping_address").asValue<Address>() }
                .onFailure(AppLogger.errorLogger::logError).getOrNull()
        }
}
