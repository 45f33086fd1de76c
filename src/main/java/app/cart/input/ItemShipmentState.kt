package app.cart.input

/**
 * The shipment states of a returned item, as the cart schema's ReturnShipmentState names them.
 * A value that this build does not know reads as UNKNOWN__.
 */
enum class ItemShipmentState(val rawValue: String) {
    ADVISED("Advised"),
    BACKINSTOCK("BackInStock"),
    RETURNED("Returned"),
    UNUSABLE("Unusable"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ItemShipmentState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
