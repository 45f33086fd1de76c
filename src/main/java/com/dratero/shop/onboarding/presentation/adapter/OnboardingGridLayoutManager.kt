/*
 * Lays out the onboarding list as a grid whose span sizes come from a lookup built on the adapter,
 * and replaces the default smooth scroll with a PositionSmoothScroller aimed at the requested
 * position.
 */
package com.dratero.shop.onboarding.presentation.adapter

import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter as OnboardingAdapter
import app.ui.catalog.SmoothScroller as PositionSmoothScroller
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import layout.OnboardingSpanSizeLookup

// 2 col grid
class OnboardingGridLayoutManager(
    private val context: Context,
    onboardingAdapter: OnboardingAdapter<*>
) : GridLayoutManager(context, 2) {
    init {
        // Set during construction, so every layout pass uses the adapter-based span sizes.
        spanSizeLookup = OnboardingSpanSizeLookup(onboardingAdapter)
    }
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        PositionSmoothScroller(context).apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }
}
