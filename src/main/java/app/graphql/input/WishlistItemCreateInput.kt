package app.graphql.input

/**
 * Both type and id are required.
 */
data class WishlistItemCreateInput(
    val item_type: WishlistItemType,
    val item_id: String,
) : s4.k
