// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

/**
 * The context that goes with every payload: here, the user's traits.
 */
class AnalyticsContext internal constructor(private val traits: Traits) {
    fun traits(): Traits = traits
}
