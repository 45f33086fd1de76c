/*
 * Lets callers suspend while tracking stops for one table id.
 */
package app.data

/**
 * Suspend wrapper for [TriggerBasedInvalidationTracker.stopTrackingTable].
 */
class StopTrackingTableContinuation(
    private val tracker: TriggerBasedInvalidationTracker
) {
    /**
     * Passes the tracker's result through unchanged.
     */
    suspend operator fun invoke(connection: Connection, tableId: Int): Any? =
        tracker.stopTrackingTable(connection, tableId)
}
