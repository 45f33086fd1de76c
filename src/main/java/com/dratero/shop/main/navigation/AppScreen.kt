package com.dratero.shop.main.navigation

import com.dratero.shop.main.presentation.MainFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The screens of the activity's own container. */
object AppScreen {
    /** The main screen with the bottom tabs. */
    val Main = FragmentScreen("Main") { MainFragment() }
}
