/*
 * Owns the install referrer client shared with the connection listener, plus the parsed result
 * type and the exception that listener raises for every failure.
 */
package com.dratero.shop.core.utils

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import java.util.LinkedHashMap

class InstallReferrerManager(context: Context) {
    val client: InstallReferrerClient = InstallReferrerClient
        .newBuilder(context)
        .build()

    data class InstallReferrerData(
        val rawReferrerUrl: String,
        val utmParameters: LinkedHashMap<String, String>,
        val deepLink: Uri?
    )

    /**
     * Subclasses IllegalStateException, so handlers for that type also catch it.
     */
    class InstallReferrerException(message: String) : IllegalStateException(message)
}
