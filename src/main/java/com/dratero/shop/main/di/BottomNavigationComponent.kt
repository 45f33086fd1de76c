package com.dratero.shop.main.di

import com.dratero.shop.R
import com.dratero.shop.main.presentation.animation.BottomNavigationAnimator
import com.dratero.shop.main.presentation.animation.FavouritesBadgeAnimator
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The animators of the main screen's bottom navigation bar, built for one bar view; the main
 * fragment drops them with its view.
 */
class BottomNavigationComponent(navigation: BottomNavigationView) {

    val bottomNavigationAnimator: BottomNavigationAnimator = BottomNavigationAnimator(navigation)

    val favouritesBadgeAnimator: FavouritesBadgeAnimator =
        FavouritesBadgeAnimator(navigation, R.id.favouritesItem)
}
