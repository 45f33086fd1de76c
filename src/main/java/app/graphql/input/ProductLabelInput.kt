package app.graphql.input

/**
 * Timestamp fields default to s4.j_2(null, false); the string dates must be supplied.
 */
data class ProductLabelInput(
    val type: String,
    val value: String,
    val color: String,
    val priority: Int,
    val starts_at: s4.j_2<String>,
    val starts_at_timestamp: s4.j_2<Any> = s4.j_2(null, false),
    val expires_at: s4.j_2<String>,
    val expires_at_timestamp: s4.j_2<Any> = s4.j_2(null, false),
    val text_color: s4.j_2<String>,
    val background_color: s4.j_2<String>,
) : s4.k
