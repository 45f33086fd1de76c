/*
 * Holds one carousel entry read from a GraphQL response: the companion's fields array describes
 * five required response fields, and invoke reads them by index into the constructor, so the array
 * order must match the constructor parameters.
 */
package app.brand

import app.graphql.input.CustomType
import com.apollographql.apollo.api.ResponseField

data class CarouselEditResult(
    val __typename: String,
    val id: String,
    val name: String,
    val image: String,
    val url: String
) {
    companion object {
        /**
         * Each entry's fourth argument false marks the field as required, so a null from the
         * reader fails the matching !! in invoke with NullPointerException.
         */
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("image", "image", null, false, null),
            ResponseField.forString("url", "url", null, false, null)
        )

        /** Reads the CarouselEditResult fragment from the object that spreads it. */
        operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader) = CarouselEditResult(
            reader.readString(fields[0])!!, reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
            reader.readString(fields[2])!!, reader.readString(fields[3])!!, reader.readString(fields[4])!!)
    }
}
