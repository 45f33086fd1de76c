package app.graphql.input

import com.apollographql.apollo.api.InputType

/**
 * The wishlist item to remove, by its type and id; both are required.
 */
data class WishlistItemDeleteInput(
    val item_type: WishlistItemType,
    val item_id: String,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
