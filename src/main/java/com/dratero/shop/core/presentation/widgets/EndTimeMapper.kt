package com.dratero.shop.core.presentation.widgets

import org.threeten.bp.Instant as BannerData
import org.threeten.bp.Duration as TimeLeft
import io.reactivex.rxjava3.functions.Function

/**
 * Maps each interval tick to the time left until endTime.
 */
internal class EndTimeMapper(
    private val endTime: BannerData
) : Function<Long, TimeLeft> {

    override fun apply(it: Long): TimeLeft {
        // The tick count is ignored; each emission recomputes the remaining time from the current
        // moment, so a late tick does not make the timer drift.
        return TimeLeft.between(BannerData.now(), endTime)
    }
}
