package datetime

/** The time left until a banner's deadline (TimeLeft.between(now, deadline)). */
typealias TimeLeft = org.threeten.bp.Duration

/** Whole seconds left. */
val TimeLeft.remainingSeconds: Long get() = seconds

/** Hours within the last day left (0 to 23); the whole days are counted apart. */
fun TimeLeft.hours(): Int = toHoursPart()

fun TimeLeft.remainingMillis(): Long = toMillis()
