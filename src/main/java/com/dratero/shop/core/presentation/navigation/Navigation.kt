package com.dratero.shop.core.presentation.navigation

/**
 * The app-wide router and the activity's navigator under the names that the activity uses.
 */
typealias GlobalRouter = app.navigation4.NavigationRouter

typealias AppNavigator = com.github.terrakok.cicerone.androidx.AppNavigator
