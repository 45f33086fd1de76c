/*
 * Pool base that ignores recycle, dispose and close; subclasses supply borrow.
 */
package buffer.pool

abstract class BasePool<T : Any> : Pool<T> {

    override fun recycle(instance: T) = Unit

    final override fun dispose() = Unit

    final override fun close() = Unit
}
