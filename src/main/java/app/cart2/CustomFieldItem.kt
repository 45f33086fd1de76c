/*
 * Builds a CustomFieldItem from an Apollo response reader by reading three required fields, with
 * the value read as a JSON custom scalar and kept as Any.
 */
package app.cart2

import app.cart.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class CustomFieldItem(
    val __typename: String,
    val name: String,
    val value: Any
) {
    companion object {
        /** The fields under the name that the merged readers read. */
        val FIELDS get() = `$responseFields`

            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forCustomType("value", "value", emptyMap(), false, CustomType.JSON, emptyList())
            )
    }

    object CustomFieldItemMapper {

            @JvmStatic
            fun map(reader: ResponseReader): CustomFieldItem {
                // Arguments are read by index into $responseFields, so that array's order
                // (typename, name, value) must match this constructor call. Each !! throws a
                // NullPointerException if the response lacks that field.
                return CustomFieldItem(
                    reader.readString(`$responseFields`[0])!!,
                    reader.readString(`$responseFields`[1])!!,
                    reader.readCustomType(`$responseFields`[2]  as ResponseField.CustomTypeField)!!
                )
            }
    }
}
