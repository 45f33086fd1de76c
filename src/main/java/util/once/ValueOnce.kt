package util.once

/**
 * A [LazyOnce] that provides a fixed value.
 */
class ValueOnce<T>(val value: T) : LazyOnce<T>() {
    /**
     * Returns the same instance on every call, so nothing is computed lazily.
     */
    override fun provide(): T = value
}
