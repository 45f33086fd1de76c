package app.util

import app.log.AppLogger
import kotlin.math.roundToInt

/**
 * Goes through the decimal string, so 0.1f becomes 0.1 rather than 0.10000000149; failures log and
 * give 0.0.
 */
fun Float.toDoubleOrZero(): Double {
    return try {
        toString().toDouble()
    } catch (e: NumberFormatException) {
        AppLogger.d(e)
        0.0
    }
}

/**
 * Rounds half up to two places, e.g. 2.345f gives 2.35 if its double product rounds that way.
 */
fun Float.roundToHundredths(): Float {
    return (this * 100.0).roundToInt() / 100f
}

/**
 * A price rounded to cents, as analytics reports amounts.
 */
fun roundPrice(price: Float): Float = price.roundToHundredths()
