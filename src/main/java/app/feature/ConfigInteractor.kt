package app.feature

import io.reactivex.rxjava3.core.Completable
import session.LogoutReason

/**
 * The signed-in state of the app: whether a user is signed in, the welcome screen, and signing
 * out.
 */
interface ConfigInteractor {

    val isLoggedIn: Boolean

    fun goToWelcome()

    /** Signs the user out; [reason] says what asked for it. */
    fun logout(reason: LogoutReason): Completable
}
