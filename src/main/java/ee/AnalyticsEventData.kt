package ee

import java.io.Serializable

/** An analytics event as the debug analytics screen lists it. */
sealed class AnalyticsEventData {
    data class ScreenEvent(val screenName: String) : AnalyticsEventData()

    data class Event(val eventName: String, val properties: Map<String, Any?>?) : AnalyticsEventData()
}

fun AnalyticsEventData.toProperties(): Map<String, Any?>? = (this as? AnalyticsEventData.Event)?.properties

/** One analytics event as the debug event screen shows it; [dateTime] is in epoch milliseconds. */
sealed class AnalyticsEventDebugData : Serializable {
    abstract val dateTime: Long

    data class User(val userId: String?, override val dateTime: Long) : AnalyticsEventDebugData()

    data class Screen(val screenName: String?, override val dateTime: Long) : AnalyticsEventDebugData()

    data class Event(
        val eventName: String,
        val properties: Map<String, Any?>?,
        override val dateTime: Long,
    ) : AnalyticsEventDebugData()

    data class Other(override val dateTime: Long) : AnalyticsEventDebugData()
}

object AnalyticsEventProperties {
    fun of(eventData: AnalyticsEventDebugData): Map<String, Any?>? = (eventData as? AnalyticsEventDebugData.Event)?.properties
}
