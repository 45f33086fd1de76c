package app.cart.input

/**
 * The payment states of the cart schema's PaymentState, in the order that the order list maps by ordinal.
 * A value that this build does not know reads as UNKNOWN__.
 */
enum class TextSearchViewState(val rawValue: String) {
    BALANCEDUE("BalanceDue"),
    CREDITOWED("CreditOwed"),
    FAILED("Failed"),
    PAID("Paid"),
    PENDING("Pending"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): TextSearchViewState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
