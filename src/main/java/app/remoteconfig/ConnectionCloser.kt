package app.remoteconfig

import com.dratero.shop.core.utils.InstallReferrerManager
import timber.log.Timber

/**
 * Ends the referrer client connection when the awaiting coroutine is cancelled; a failure to end
 * it is only logged.
 */
class ConnectionCloser(
    private val manager: InstallReferrerManager,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            // Runs on cancellation, where a thrown exception would surface inside the coroutine
            // machinery, so failures are only logged.
            manager.client.endConnection()
        } catch (e: Exception) {
            Timber.e(e, "Error ending referrer client connection on cancellation")
        }
    }
}
