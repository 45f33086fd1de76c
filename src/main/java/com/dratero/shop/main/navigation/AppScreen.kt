package com.dratero.shop.main.navigation

import tabs.MainScreen

/** The screens of the activity's own container. */
object AppScreen {
    /** The main screen with the bottom tabs. */
    val Main = MainScreen
}
