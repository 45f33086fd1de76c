package time

/**
 * The clock that the app reads the current time from, so that stored times (favourites added, the
 * last opt-in pop-up) all come from one place.
 */
class TimeProvider {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
