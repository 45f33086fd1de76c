package app.cart.input

/**
 * The shipment states of an order, as the cart schema's ShipmentState names them.
 * A value that this build does not know reads as UNKNOWN__.
 */
enum class ShipmentState(val rawValue: String) {
    BACKORDER("Backorder"),
    DELAYED("Delayed"),
    DELIVERED("Delivered"),
    PARTIAL("Partial"),
    PENDING("Pending"),
    READY("Ready"),
    SHIPPED("Shipped"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ShipmentState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
