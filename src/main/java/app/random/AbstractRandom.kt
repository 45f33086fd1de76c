package app.random

import java.util.Random
import kotlin.random.Random as BaseRandom

/**
 * [BaseRandom] that takes its values from a [java.util.Random] instance.
 */
abstract class AbstractRandom : BaseRandom() {

    /**
     * Returns the next pseudorandom number as an integer with at most the specified [bitCount] number of bits.
     *
     * @param bitCount the number of upper bits of the next 32-bit pseudorandom number
     * to be returned; should be in range `0..32`.
     *
     * @return An `Int` value containing at most [bitCount] least significant bits:
     * - if `bitCount` is 32, it is an arbitrary `Int` number,
     * - if `bitCount` is 0, it is 0,
     * - otherwise the result value is non-negative and less than 1 shl `bitCount`.
     */
    override fun nextBits(bitCount: Int): Int =
        (random.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    /**
     * Fills the whole [array] with random bytes.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        // Every element of the array is overwritten. An empty array is left as it is.
        random.nextBytes(array)
        return array
    }

    /**
     * The random property is read again on each call, so a subclass may return a different
     * instance each time, for example one per thread.
     */
    override fun nextInt(): Int = random.nextInt()

    /**
     * Returns the next pseudorandom `Long` number.
     */
    override fun nextLong(): Long = random.nextLong()

    /**
     * The [java.util.Random] instance that values are taken from.
     */
    abstract val random: Random
}
