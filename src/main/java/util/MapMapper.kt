package util

/**
 * A read-only copy of a map, taken when it is built, so that later changes to the source map do
 * not reach an event that is already on its way.
 */
class MapMapper<K, V>(source: Map<K, V>) : Map<K, V> by LinkedHashMap(source)
