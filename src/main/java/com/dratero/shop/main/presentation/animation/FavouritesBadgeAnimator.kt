package com.dratero.shop.main.presentation.animation

import android.animation.ValueAnimator
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The dot on the favourites tab: start shows it and lets it pulse, stop ends the pulse and shows
 * the dot, removeBadge takes it away.
 */
class FavouritesBadgeAnimator(
    private val navigation: BottomNavigationView,
    @IdRes private val itemId: Int,
) {

    private val animator: ValueAnimator = ValueAnimator.ofInt(FULL_ALPHA, HALF_ALPHA).apply {
        duration = DURATION
        repeatMode = ValueAnimator.REVERSE
        repeatCount = REPEATS
        addUpdateListener { navigation.getBadge(itemId)?.alpha = it.animatedValue as Int }
    }

    fun start() {
        navigation.getOrCreateBadge(itemId).isVisible = true
        animator.start()
    }

    fun stop() {
        animator.cancel()
        navigation.getOrCreateBadge(itemId).apply {
            isVisible = true
            alpha = FULL_ALPHA
        }
    }

    fun removeBadge() {
        animator.cancel()
        navigation.removeBadge(itemId)
    }

    private companion object {
        const val FULL_ALPHA = 255
        const val HALF_ALPHA = 96
        const val DURATION = 400L
        const val REPEATS = 3
    }
}
