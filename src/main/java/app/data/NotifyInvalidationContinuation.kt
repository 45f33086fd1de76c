package app.data

import android.database.SQLException

/**
 * Suspend block that collects the invalidated table ids of [tracker] inside an immediate
 * transaction. Returns an empty set when the transactor is already in a transaction or when
 * the query fails with an [SQLException].
 */
class NotifyInvalidationContinuation(
    private val tracker: TriggerBasedInvalidationTracker
) {
    suspend operator fun invoke(transactor: Transactor): Set<Int> {
        // Inside an already open transaction the tracker is not queried and the result is an empty
        // set.
        if (transactor.inTransaction()) return emptySet()
        return try {
            transactor.withTransaction(Transactor.TransactionType.IMMEDIATE) {
                InvalidatedIdsCollector(tracker).collect(this)
            }
        } catch (_: SQLException) {
            // A failing query counts as no invalidated tables and is not rethrown.
            emptySet()
        }
    }

    private class InvalidatedIdsCollector(
        private val tracker: TriggerBasedInvalidationTracker
    ) {
        suspend fun collect(scope: TransactionScope): Set<Int> = tracker.collectInvalidatedIds(scope)
    }
}
