/*
 * Exposes trigger synchronization as a suspend call.
 */
package app.data

/**
 * Suspend wrapper for [TriggerBasedInvalidationTracker.syncTriggers].
 */
class SyncTriggersContinuation(
    private val tracker: TriggerBasedInvalidationTracker
) {
    /**
     * Passes the tracker's result through unchanged.
     */
    suspend operator fun invoke(): Any? = tracker.syncTriggers()
}
