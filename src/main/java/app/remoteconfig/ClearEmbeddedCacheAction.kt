package app.remoteconfig

import io.reactivex.rxjava3.functions.Action

/**
 * An [Action] that replaces the embedded manager's map with an empty one when invoked.
 */
class ClearEmbeddedCacheAction : Action {
    override fun run() {
        // A new empty map replaces the old one rather than clearing it, so code still holding the
        // old map keeps its entries.
        ed.q_2.getInstance().embeddedManager.a = LinkedHashMap()
    }
}
