package app.cart.input

/**
 * The order states of the cart schema's OrderState, in the order that the order list maps by ordinal.
 * A value that this build does not know reads as UNKNOWN__.
 */
enum class CatalogSource(val rawValue: String) {
    CANCELLED("Cancelled"),
    COMPLETE("Complete"),
    CONFIRMED("Confirmed"),
    OPEN("Open"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CatalogSource = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
