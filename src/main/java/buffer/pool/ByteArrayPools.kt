/*
 * One app-wide pool holding up to 128 reusable 4096-byte arrays, made on demand.
 */
package buffer.pool

import io.ktor.utils.io.pool.DefaultPool

object ByteArrayPools {
    val pool = ByteArrayPool(128)

    class ByteArrayPool(poolCapacity: Int) : DefaultPool<ByteArray>(poolCapacity) {

        override fun produceInstance(): ByteArray = ByteArray(4096)

    }
}
