package common

import com.github.terrakok.cicerone.ResultListener

/**
 * Result listeners of a router, by result key.
 */
class ResultListeners {
    val listeners = mutableMapOf<String, ResultListener>()
}
