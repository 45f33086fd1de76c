package util.once

/**
 * Passes the provided value to a block at most once.
 */
abstract class LazyOnce<T> {

    var invokedOnce: Boolean = false

    /**
     * The flag is set only after the block returns, so a block that throws leaves it unset and a
     * later call runs it again.
     */
    fun invokeOnce(block: (T) -> Unit) {
        if (!invokedOnce) {
            block.invoke(provide())
            invokedOnce = true
        }
    }

    abstract fun provide(): T
}
