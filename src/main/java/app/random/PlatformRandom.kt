/*
 * Takes values from a java.util.Random kept per thread, created on each thread's first use.
 */
package app.random

import java.util.Random

class PlatformRandom : AbstractRandom() {

    val randomHolder = RandomHolder()

    override val random: Random
        get() = randomHolder.get()

    class RandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
