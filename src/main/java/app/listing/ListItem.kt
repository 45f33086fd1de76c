/*
 * Pairs a value with its list position, an optional nested position and a type tag.
 */
package app.listing

data class ListItem<out T>(
    val value: T,
    val position: Int,
    val nestedListPosition: Int? = null,
    val type: String? = null
)
