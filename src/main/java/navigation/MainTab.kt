package navigation

/** The tabs of the main screen, as the main presenter names them. */
typealias MainTab = tabs.MainTab
