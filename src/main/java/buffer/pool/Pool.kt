/*
 * Contract for lending reusable objects: borrow one, recycle it, dispose the pool.
 */
package buffer.pool

import java.io.Closeable

interface Pool<T : Any> : Closeable {

    fun borrow(): T

    fun recycle(instance: T)

    fun dispose()

}
