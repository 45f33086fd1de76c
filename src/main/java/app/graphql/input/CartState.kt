package app.graphql.input

/**
 * The states of a cart, as the schema names them; a state that this build does not know reads as
 * UNKNOWN__.
 */
enum class CartState(val rawValue: String) {
    ACTIVE("Active"),
    MERGED("Merged"),
    ORDERED("Ordered"),
    FROZEN("Frozen"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): CartState = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
