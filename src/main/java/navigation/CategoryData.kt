package navigation

import app.navigation4.NavigationRouter

/**
 * Router of the main screen's tab container: its commands go to the navigator of the visible tab.
 */
class CategoryData : NavigationRouter()
