/*
 * Models four kinds of analytics event as one closed, serializable hierarchy, each stamped with a
 * Long time; screen, track and identify events also carry an insertion-ordered map of properties
 * or traits.
 */
package app.analytics2

import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Because the class is sealed, a when over its four subclasses can be exhaustive without an else
 * branch.
 */
sealed class AnalyticsEvent2 : Serializable {
    data class Screen(
        val dateTime: Long,
        val screenName: String?,
        val propertiesMap: LinkedHashMap<String, Any?>
    ) : AnalyticsEvent2()

    data class Track(
        val dateTime: Long,
        val event: String,
        val propertiesMap: LinkedHashMap<String, Any?>
    ) : AnalyticsEvent2()

    data class Identify(
        val dateTime: Long,
        val userId: String?,
        val traitsMap: LinkedHashMap<String, Any?>
    ) : AnalyticsEvent2()

    data class Reset(
        val dateTime: Long,
    ) : AnalyticsEvent2()
}
