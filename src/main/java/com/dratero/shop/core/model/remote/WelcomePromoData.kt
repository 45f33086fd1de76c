/*
 * Serializable text and mobile image for a welcome promotion, all required.
 */
package com.dratero.shop.core.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class WelcomePromoData(
    val title: String,
    val subtitle: String,
    val termsAndConditions: String,
    val cta: String,
    val mobileImage: String,
)
