/*
 * Draws random numbers from the calling thread's ThreadLocalRandom, which is fetched anew on each
 * call.
 */
package app.random2

import app.random.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit

class ThreadLocalRandomSource : AbstractRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current()
        .nextInt(from, until)

    /**
     * The range is 86400 (one day in seconds) inclusive to 216299 exclusive.
     */
    override fun nextLong(): Long = ThreadLocalRandom.current()
        .nextLong(TimeUnit.DAYS.toSeconds(1L), 216299L)
}
