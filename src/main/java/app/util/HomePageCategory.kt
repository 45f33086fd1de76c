package app.util

import app.foreground.ForegroundInbox

/**
 * Runs when the inbox flow closes: takes the flow's listener off the manager.
 */
class HomePageCategory(
    private val source: ForegroundInbox,
    private val listener: PatternData
) {

    fun invoke() {
        synchronized(source.listeners) {
            source.listeners.remove(listener)
        }
    }
}
