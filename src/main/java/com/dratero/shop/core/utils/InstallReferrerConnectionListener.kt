/*
 * Turns the install referrer client's setup callbacks into a single outcome for a suspended
 * coroutine. Success gives the referrer details, and each failure code gives an
 * InstallReferrerException with its own message. Every setup result also ends the manager's client
 * connection.
 */
package com.dratero.shop.core.utils

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class InstallReferrerConnectionListener(
    private val manager: InstallReferrerManager,
    private val continuation: CancellableContinuation<ReferrerDetails>
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                try {
                    // Only RemoteException becomes an InstallReferrerException, and the original
                    // is not kept as its cause. finally ends the connection whether or not the
                    // read succeeded.
                    val referrer = manager.client.installReferrer
                    continuation.resume(referrer)
                } catch (e: RemoteException) {
                    continuation.resumeWithException(
                        InstallReferrerManager.InstallReferrerException(
                            "Error getting install referrer"
                        )
                    )
                } finally {
                    manager.client.endConnection()
                }
            }

            InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                continuation.resumeWithException(
                    InstallReferrerManager.InstallReferrerException(
                        "Install Referrer not supported"
                    )
                )
                manager.client.endConnection()
            }

            InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                continuation.resumeWithException(
                    InstallReferrerManager.InstallReferrerException(
                        "Install Referrer service unavailable"
                    )
                )
                manager.client.endConnection()
            }

            else -> {
                continuation.resumeWithException(
                    InstallReferrerManager.InstallReferrerException(
                        "Install Referrer connection failed with code: $responseCode"
                    )
                )
                manager.client.endConnection()
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        // A disconnect may arrive after setup has already resumed or after the coroutine was
        // cancelled. Resuming a finished continuation a second time throws, so only an active one
        // gets the error.
        if (continuation.isActive) {
            continuation.resumeWithException(
                InstallReferrerManager.InstallReferrerException(
                    "Install Referrer service disconnected"
                )
            )
        }
    }
}
