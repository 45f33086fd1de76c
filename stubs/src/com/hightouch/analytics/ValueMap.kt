// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

/**
 * A map of payload values that can be filled in a chain.
 */
open class ValueMap : LinkedHashMap<String, Any?>() {
    fun putValue(key: String, value: Any?): ValueMap {
        put(key, value)
        return this
    }
}
