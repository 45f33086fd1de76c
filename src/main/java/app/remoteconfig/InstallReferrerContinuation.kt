package app.remoteconfig

import com.android.installreferrer.api.ReferrerDetails
import com.dratero.shop.core.utils.InstallReferrerConnectionListener
import com.dratero.shop.core.utils.InstallReferrerManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Starts the referrer client connection and suspends until [InstallReferrerConnectionListener]
 * resumes the continuation. If the coroutine is cancelled, the connection is ended.
 */
internal suspend fun awaitInstallReferrerData(manager: InstallReferrerManager): ReferrerDetails {
    // Suspends until the connection listener resumes the continuation.
    return suspendCancellableCoroutine<ReferrerDetails> { continuation ->
        manager.client.startConnection(InstallReferrerConnectionListener(manager, continuation))
        // If the coroutine is cancelled before the listener resumes it, the connection is ended so
        // the client does not stay connected.
        continuation.invokeOnCancellation(ConnectionCloser(manager))
    }
}
