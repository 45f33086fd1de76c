// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

/**
 * What is known about the user; the anonymous id is kept among the traits.
 */
class Traits : ValueMap() {
    fun anonymousId(): String = get(ANONYMOUS_ID_KEY) as String

    internal companion object {
        const val ANONYMOUS_ID_KEY = "anonymousId"
    }
}
