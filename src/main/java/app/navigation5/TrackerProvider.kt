/*
 * Exposes an optional SharedElement, such as the one ScreenHolder carries.
 */
package app.navigation5

interface TrackerProvider {
    fun getTracker(): SharedElement?
}
