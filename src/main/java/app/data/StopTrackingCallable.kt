package app.data

import kotlinx.coroutines.cancel

/**
 * Function reference on [StopTrackingTracker]: cancels its coroutine scope, runs
 * [StopTrackingTracker.cancelJobs] and closes the connection manager's resources.
 */
class StopTrackingCallable(
    private val receiver: StopTrackingTracker
) : () -> Unit {

    override fun invoke() {
        // The scope and jobs are cancelled before the database and connection are closed. A null
        // connection is skipped.
        receiver.coroutineScope.cancel()
        receiver.cancelJobs()
        val connectionManager = receiver.connectionManager
        connectionManager.database.close()
        connectionManager.connection?.close()
    }
}
