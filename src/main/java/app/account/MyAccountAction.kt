package app.account

/**
 * Navigation out of the account screens: back to the main screen, or on to a secondary one.
 */
interface MyAccountAction {
    fun openMainScreen()

    fun openSecondaryScreen()
}
