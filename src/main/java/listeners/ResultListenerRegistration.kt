package listeners

import com.github.terrakok.cicerone.ResultListenerHandler
import common.ResultListeners

/**
 * One registration of a result listener; dispose removes that listener.
 */
class ResultListenerRegistration(
    private val buffer: ResultListeners,
    private val resultKey: String,
) : ResultListenerHandler {

    override fun dispose() {
        buffer.listeners.remove(resultKey)
    }
}
