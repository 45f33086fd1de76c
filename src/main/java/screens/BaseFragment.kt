package screens

/** A screen that a tab opens, as the bottom navigation state names it. */
typealias BaseFragment = com.github.terrakok.cicerone.Screen
