package common

import app.rx.handlers.VisibleProductsCallable
import java.util.concurrent.Callable

/**
 * A remote config flag of FirebaseRemoteConfigManager read as a Boolean; [kind] 1 is whether iDEAL
 * pages open in the browser, which VisibleProductsCallable reads for the manager.
 */
class IndexedCallable(private val target: Any, private val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = VisibleProductsCallable(target, kind).call() as Boolean
}
