/*
 * GraphQL input naming a wishlist item by required type and id, the two fields that TaggedCallback
 * writes.
 */
package app.graphql.input

import com.apollographql.apollo.api.InputType

data class WishlistItemCreateInput(
    val item_type: WishlistItemType,
    val item_id: String,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
