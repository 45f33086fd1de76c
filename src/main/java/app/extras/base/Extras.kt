/*
 * Holds two insertion-ordered maps, values and metadata, both empty at construction and publicly
 * mutable.
 */
package app.extras.base

public class Extras() {
    public val values: LinkedHashMap<Any, Any?> = LinkedHashMap()
    public val metadata: LinkedHashMap<Any, Any?> = LinkedHashMap()
}
