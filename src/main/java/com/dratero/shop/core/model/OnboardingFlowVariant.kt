package com.dratero.shop.core.model

/**
 * Which onboarding stages a user goes through; the order of the entries is the number of steps.
 */
enum class OnboardingFlowVariant(val value: String) {

    Disabled("disabled"),
    ShopOnly("shop_only"),
    ShopAndBrand("shop_and_brand");

    companion object {
        /** The variant with this value; null for a null or unknown value. */
        fun fromValue(value: String?): OnboardingFlowVariant? =
            entries.firstOrNull { it.value == value }
    }
}
