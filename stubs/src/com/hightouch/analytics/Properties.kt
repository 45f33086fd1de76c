// Stand-in for the Hightouch events SDK for Android (com.hightouch.analytics), which no registry
// here serves: it keeps what the app sends in memory, in place of uploading it to Hightouch.
package com.hightouch.analytics

/**
 * The properties of a screen or track call.
 */
class Properties : ValueMap()
