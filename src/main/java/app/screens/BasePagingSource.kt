package app.screens

/** Screen whose fragment comes from a factory, as the screens of the app's graph name it. */
typealias BasePagingSource = app.navigation7.BasePagingSource
