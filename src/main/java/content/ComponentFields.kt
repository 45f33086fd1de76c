package content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** The fields of a content page component, as its fragment readers build them; only its type name is read. */
data class ComponentFields(val __typename: String) {
    companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        fun fromReader(reader: ResponseReader): ComponentFields = ComponentFields(reader.readString(RESPONSE_FIELDS[0])!!)
    }
}
