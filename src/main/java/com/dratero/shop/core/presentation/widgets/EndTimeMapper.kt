/*
 * Maps each tick of an RxJava stream to the time left until a fixed end instant, measured against
 * the current clock.
 */
package com.dratero.shop.core.presentation.widgets

import org.threeten.bp.Instant
import org.threeten.bp.Duration
import io.reactivex.rxjava3.functions.Function

internal class EndTimeMapper(
    private val endTime: Instant
) : Function<Long, Duration> {

    /**
     * The tick value is ignored; each call reads Instant.now(), so the result shrinks in real time
     * and turns negative once endTime has passed.
     */
    override fun apply(it: Long): Duration {
        return Duration.between(Instant.now(), endTime)
    }
}
