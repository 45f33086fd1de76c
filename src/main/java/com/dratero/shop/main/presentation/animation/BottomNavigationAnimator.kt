package com.dratero.shop.main.presentation.animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides the bottom navigation bar down out of sight and back up. One animator is reused, so a
 * caller cancels it before starting the other direction.
 */
class BottomNavigationAnimator(private val navigation: View) {

    val animator: ObjectAnimator = ObjectAnimator().apply {
        target = navigation
        setPropertyName("translationY")
        duration = DURATION
    }

    /** Moves the bar below the bottom edge, by its own height. */
    fun slideOut() {
        animator.setFloatValues(navigation.translationY, navigation.height.toFloat())
        animator.start()
    }

    /** Brings the bar back to its place. */
    fun slideIn() {
        animator.setFloatValues(navigation.translationY, 0f)
        animator.start()
    }

    private companion object {
        const val DURATION = 200L
    }
}
