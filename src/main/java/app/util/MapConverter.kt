package app.util

/**
 * Copies maps into the map types that analytics calls and repository results hand on.
 */
object MapConverter {

    /**
     * An insertion-ordered, mutable copy; null values are kept.
     */
    fun <K, V> toLinkedHashMap(map: Map<out K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)

    /**
     * A read-only copy of the map.
     */
    fun <K, V> convert(map: Map<out K, V>): Map<K, V> = map.toMap()
}
