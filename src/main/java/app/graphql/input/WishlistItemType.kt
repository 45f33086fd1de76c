package app.graphql.input

/**
 * The kinds of wishlist item, as the shop schema names them; a code that this build does not know
 * reads as UNKNOWN__.
 */
enum class WishlistItemType(val rawValue: String) {
    PRODUCT("product"),
    BRAND("brand"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromCode(code: String): WishlistItemType = values().find { it.rawValue == code } ?: UNKNOWN__
    }
}
