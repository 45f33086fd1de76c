package screens

import app.screens.PrimaryScreen
import app.screens.SecondaryScreen

/**
 * The sign-in screens that other screens open.
 */
object AuthScreens {

    /** Sign-in with email and password. */
    @JvmField
    val EMAIL_SIGN_IN = SecondaryScreen.instance

    @JvmField
    val forgotPassword = PrimaryScreen.instance
}
