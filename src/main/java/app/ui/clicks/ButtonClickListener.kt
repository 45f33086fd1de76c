package app.ui.clicks

/** The click listener under the name that the in-app message dialog uses (kind 2: its positive button). */
typealias ButtonClickListener = ClickHandler
