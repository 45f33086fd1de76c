/*
 * Pool of non-direct ByteBuffers of capacity size, built on ktor's DefaultPool and allocated when
 * none is free.
 */
package buffer.pool

import io.ktor.utils.io.pool.DefaultPool

import java.nio.ByteBuffer
import java.nio.ByteOrder

class HeapBufferPool(
    poolCapacity: Int,
    val size: Int
) : DefaultPool<ByteBuffer>(poolCapacity) {

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocate(size)
    }

    /**
     * clear leaves old bytes in place; order is forced back to big-endian.
     */
    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    /**
     * Direct or wrongly sized buffers fail with IllegalStateException.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == size)
        check(!instance.isDirect)
    }
}
