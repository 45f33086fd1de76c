/*
 * Holds the basic record of one wishlist item read from a GraphQL response.
 * `WishlistItemBasicMapper` reads five values in the same order as the companion `fields` array.
 * Every descriptor is non-optional, and each value is read with `!!`, so any null value makes
 * mapping throw.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class WishlitItemBasicResult(

    val __typename: String,

    val id: String,

    val item_id: String,

    val item_type: String,

    val created_at: String
) {

    companion object {
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, emptyList()),
                ResponseField.forString("item_id", "item_id", null, false, null),
                ResponseField.forString("item_type", "item_type", null, false, null),
                ResponseField.forString("created_at", "created_at", null, false, null)
        )
    }

    object WishlistItemBasicMapper {
        /**
         * `id` is read as the custom ID scalar typed as `String`. The other values are plain
         * strings taken at positions 2 to 4, which must stay aligned with `fields`.
         */
        fun map(reader: ResponseReader): WishlitItemBasicResult = WishlitItemBasicResult(
                __typename = reader.readString(fields[0])!!,
                id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                item_id = reader.readString(fields[2])!!,
                item_type = reader.readString(fields[3])!!,
                created_at = reader.readString(fields[4])!!
        )
    }
}
