package analytics

/**
 * One analytics destination. AnalyticsManager hands every event to each tracker in its set with
 * the same parameter map.
 */
interface AnalyticsTracker {
    fun logEvent(event: String?, dependencies: LinkedHashMap<String, Any?>)

    fun logUserProperty(event: String, dependencies: LinkedHashMap<String, Any?>)

    fun logEcommerce(event: String?, dependencies: LinkedHashMap<String, Any?>)

    fun reset()
}
