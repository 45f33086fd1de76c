/*
 * Lists the onboarding stages, each with a serial code and a one-based position. findByPosition
 * looks a stage up by its position, but only among the stages the flow variant allows.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable(with = OnboardingStageSerializer::class)
@Keep
enum class OnboardingStage(val code: String, val position: Int) {
    ShopPreference(code = "shop_preference", position = 1),
    BrandPreference(code = "brand_preference", position = 2);

    companion object {
        fun findByPosition(
            position: Int,
            variant: OnboardingFlowVariant
        ): OnboardingStage? {
            // With ShopOnly, position 2 yields null, and with Disabled every lookup yields null.
            val values = when (variant) {
                OnboardingFlowVariant.ShopAndBrand -> values()
                OnboardingFlowVariant.ShopOnly -> arrayOf(ShopPreference)
                OnboardingFlowVariant.Disabled -> emptyArray()
            }
            return values.find { it.position == position }
        }

        /**
         * With the current entries this returns ShopPreference, at position 1; the fallback is
         * reached only if the enum had no entries.
         */
        fun getFirstStage() = values().minByOrNull { it.position } ?: ShopPreference
    }
}
