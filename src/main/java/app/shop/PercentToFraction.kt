package app.shop

import io.reactivex.rxjava3.functions.Function

/**
 * Turns an amount in hundredths (the store configuration's minimum cart subtotal in cents) into
 * whole units, so 2500 gives 25.0.
 */
object PercentToFraction : Function<Int, Float> {
    override fun apply(value: Int): Float = value / 100f
}
