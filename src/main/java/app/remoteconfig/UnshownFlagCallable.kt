package app.remoteconfig

import java.util.concurrent.Callable

/**
 * A remote config flag of FirebaseRemoteConfigManager whose key the code does not show: it is
 * read as Firebase reads a key that has no value, as false. [delegate] is the manager and [index]
 * the flag's number at its caller.
 */
class UnshownFlagCallable(private val delegate: Any, private val index: Int) : Callable<Boolean> {
    override fun call(): Boolean = false
}
