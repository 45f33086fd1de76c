package app.graphql.input

/**
 * How a homepage card is shown, as the shop schema names it (cardDisplayType); the app treats
 * FLASH_SALE cards apart. A value that this build does not know reads as UNKNOWN__.
 */
enum class CardDisplayType2(val rawValue: String) {
    FLASH_SALE("FLASH_SALE"),
    UNKNOWN__("UNKNOWN__");

    /** The raw value, under the name that the card mappers read. */
    val value: String get() = rawValue
}
