package app.feature

/**
 * Actions on the account tab that deep links run (app.navigation3.MainNavigator): the return page
 * is pushed, the order list replaces the current screen.
 */
interface MyAccountAction {

    /** Opens the create-a-return page (di.components.MainComponent). */
    fun openMainScreen()

    /** Opens the order list (di.components.SearchComponent). */
    fun openSecondaryScreen()

    fun openOrders() = openSecondaryScreen()
}
