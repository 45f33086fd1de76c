// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

/**
 * Sees each payload before it is queued, and may pass on a changed copy.
 */
fun interface Middleware {
    fun intercept(chain: Chain)

    interface Chain {
        fun payload(): BasePayload

        fun proceed(payload: BasePayload)
    }
}
