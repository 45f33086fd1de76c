package app.random

import java.io.InvalidObjectException
import java.io.Serializable
import kotlin.random.Random

/**
 * Implements Marsaglia's xorwow pseudorandom number generator.
 *
 * The state is held in five 32-bit integers `x`, `y`, `z`, `w`, and `v`, plus `addend`.
 * All five numbers should not be 0 at the same time.
 */
class XorWowRandom : Random(), Serializable
{
    // All fields start at 0, which checkNonZeroState rejects. x to v need setting before the
    // generator is used.
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0
    @JvmField var z: Int = 0
    @JvmField var w: Int = 0
    @JvmField var v: Int = 0
    @JvmField var addend: Int = 0

    /**
     * Returns an `Int` value containing at most [bitCount] of least significant bits
     * of the next 32-bit pseudorandom random number:
     * - if bitCount is 32, it is an arbitrary `Int` number
     * - if bitCount is 0, it is 0
     * - otherwise the result value is non-negative and less than `1L shl bitCount`.
     */
    override fun nextBits(bitCount: Int): Int =
        (nextInt().ushr(32 - bitCount)) and (-bitCount shr 31)

    /**
     * Returns the next pseudorandom number as an `Int` number.
     */
    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        // The state moves down one slot, from y to x through v to w. The new v is mixed from the
        // old x and the old v.
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        // addend grows by 362437 on each call and wraps on overflow. It is added to the output but
        // is never fed back into the shift state.
        addend += 362437
        return t + addend
    }

    // Check that the state is not zero, throw otherwise.
    fun checkNonZeroState() {
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }
    }

    // a hook for Serializable
    private fun readResolve(): Any = try {
        checkNonZeroState()
        this
    } catch (e: Throwable) {
        // Any failed check during deserialization is reported as InvalidObjectException, with the
        // original exception as its cause.
        throw InvalidObjectException(e.message).initCause(e)
    }
}
