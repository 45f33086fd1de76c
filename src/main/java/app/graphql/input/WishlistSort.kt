package app.graphql.input

/**
 * The wishlist sort orders, as the shop schema names them (WishlistSort); the app sorts by newest
 * first. A value that this build does not know reads as UNKNOWN__.
 */
enum class WishlistSort(val rawValue: String) {
    CREATED_DATE_DESC("CREATED_DATE_DESC"),
    UNKNOWN__("UNKNOWN__");

    /** The value as sent in a variable; CatalogVariables reads it under this name. */
    val index: String get() = rawValue
}
