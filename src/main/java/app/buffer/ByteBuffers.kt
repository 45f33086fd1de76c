/*
 * Copies a byte range between two buffers without moving either buffer's position or limit.
 * copyBytesLong narrows its long arguments to Int and hands them to copyBytes. copyBytes copies
 * the backing arrays directly when both buffers expose writable arrays, and otherwise copies
 * through duplicated views.
 */
package app.buffer

import app.numbers.failLongToIntConversion
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ByteBuffers {

    @JvmField
    val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    @JvmStatic
    fun copyBytes(src: ByteBuffer, destination: ByteBuffer, offset: Int, length: Int, dstOffset: Int) {
        // Array offsets are added because a buffer's index 0 may sit partway into its backing
        // array.
        if (src.hasArray() && destination.hasArray() && !src.isReadOnly && !destination.isReadOnly) {
            System.arraycopy(
                src.array(),
                src.arrayOffset() + offset,
                destination.array(),
                destination.arrayOffset() + dstOffset,
                length
            )
            return
        }

        // Duplicates share content but keep their own position and limit, so the callers' buffers
        // stay untouched.
        val srcCopy = src.duplicate()
        srcCopy.position(offset)
        srcCopy.limit(offset + length)

        val dstCopy = destination.duplicate()
        dstCopy.position(dstOffset)

        dstCopy.put(srcCopy)
    }

    /**
     * Copies [length] bytes, reading [src] from [offset] and storing to [destination] at [destinationOffset].
     * Each value must be less than [Int.MAX_VALUE].
     */
    @JvmStatic
    fun copyBytesLong(
        src: ByteBuffer,
        destination: ByteBuffer,
        offset: Long,
        length: Long,
        destinationOffset: Long
    ) {
        // A value equal to Int.MAX_VALUE is rejected too; for example an offset of 3000000000
        // fails here.
        if (offset >= Int.MAX_VALUE) {
            failLongToIntConversion(offset, "offset")
        }
        val intOffset = offset.toInt()
        if (length >= Int.MAX_VALUE) {
            failLongToIntConversion(length, "length")
        }
        val intLength = length.toInt()
        if (destinationOffset >= Int.MAX_VALUE) {
            failLongToIntConversion(destinationOffset, "destinationOffset")
        }
        copyBytes(src, destination, intOffset, intLength, destinationOffset.toInt())
    }
}
