package app.util

import com.dratero.shop.core.analytics.AnalyticsParam

/**
 * Copies maps into the map types that analytics calls and repository results hand on.
 */
object MapConverter {

    /**
     * An insertion-ordered, mutable copy; null values are kept.
     */
    @JvmStatic
    fun <K, V> toLinkedHashMap(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)

    /**
     * A read-only copy of the map.
     */
    @JvmStatic
    fun <K, V> convert(map: Map<out K, V>): Map<K, V> = map.toMap()
}

/**
 * The entries whose value is not null, in their order.
 */
fun <K, V : Any> filterNotNullValues(map: Map<K, V?>): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((key, value) in map) {
        if (value != null) result[key] = value
    }
    return result
}

/**
 * Analytics parameters from a map of params to values: null values are left out.
 */
fun Map<out AnalyticsParam, Any?>.toAnalyticsParams(): Map<AnalyticsParam, Any?> {
    val result = LinkedHashMap<AnalyticsParam, Any?>()
    for ((param, value) in this) {
        if (value != null) result[param] = value
    }
    return result
}
