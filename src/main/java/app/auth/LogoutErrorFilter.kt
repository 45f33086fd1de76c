package app.auth

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets logout complete whatever the remote call's error: the local state is already cleared, so a
 * failed remote logout is not reported to the caller.
 */
object LogoutErrorFilter : Predicate<Throwable> {
    override fun test(t: Throwable): Boolean = true
}
