package screens

/** A tab (app.main.tabs.MainTab) or the checkpoint it opens at, as the bottom navigation state names them. */
typealias BaseFragment = java.io.Serializable
