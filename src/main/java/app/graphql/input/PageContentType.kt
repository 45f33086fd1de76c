package app.graphql.input

/**
 * The page a label filter is asked for, as the shop schema names it (PageContentType); the code
 * names no value of it, so every value reads as UNKNOWN__. Sent by its raw value.
 */
enum class PageContentType(val value: String) {
    UNKNOWN__("UNKNOWN__");
}
