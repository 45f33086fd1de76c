package app.home2

import org.threeten.bp.ZonedDateTime

/**
 * A banner with no deadline is never past it. One with a deadline counts only while its status is
 * active.
 */
fun ImageBannerItem.isPastDeadline(): Boolean {
    return deadline?.let { deadline ->
        hasActiveStatus() && ZonedDateTime.now() > deadline
    } ?: false
}

fun ImageBannerItem.hasActiveStatus(): Boolean {
    // Only the statuses at ordinals 1 and 2 count as active
    val ordinal = status.ordinal
    return ordinal == 1 || ordinal == 2
}
