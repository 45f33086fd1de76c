/*
 * One welcome background slide: a bundled drawable, by default the welcome background, or an image
 * URL.
 */
package com.dratero.shop.auth.presentation.welcome

import androidx.annotation.DrawableRes
import com.dratero.shop.R

sealed class WelcomeSlide {
    data class Local(@DrawableRes val resId: Int = R.drawable.background_welcome) : WelcomeSlide()
    data class Remote(val url: String) : WelcomeSlide()
}
