package app.graphql.input

/**
 * What a promotion is looked up for, as the shop schema names it; a value that this build does
 * not know reads as UNKNOWN__.
 */
enum class PromotionType(val rawValue: String) {
    PRODUCT("PRODUCT"),
    BRAND("BRAND"),
    CATEGORY("CATEGORY"),
    UNKNOWN__("UNKNOWN__");
}
