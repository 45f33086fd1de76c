/*
 * Carries onboarding state: an optional stage, null by default, and whether onboarding shows.
 */
package com.dratero.shop.core.model.remote

import com.dratero.shop.core.model.OnboardingStage
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingMetadata(
    val stage: OnboardingStage? = null,
    val showOnboarding: Boolean
) : java.io.Serializable
