package app.screens

/** Creator of a screen's fragment, as the screens of the app's graph name it. */
typealias FragmentFactory = app.navigation7.FragmentFactory
