package app.graphql.input

/**
 * Where a carousel's "view all" leads, as the shop schema names it; the app's
 * PdpCarouselTargetType has the same codes. A value that this build does not know reads as
 * UNKNOWN__.
 */
enum class CarouselTarget(val value: String) {
    COLLECTION_PLP("COLLECTION_PLP"),
    UNKNOWN__("UNKNOWN__");

    val rawValue: String get() = value

    companion object {
        fun safeValueOf(value: String): CarouselTarget = values().find { it.value == value } ?: UNKNOWN__
    }
}
