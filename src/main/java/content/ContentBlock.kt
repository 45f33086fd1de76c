package content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * A block of a content page, as the content readers build it; only its type name is read, so two
 * blocks of one type are equal.
 */
data class ContentBlock(val __typename: String) {
    companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        fun fromReader(reader: ResponseReader): ContentBlock = ContentBlock(reader.readString(RESPONSE_FIELDS[0])!!)
    }
}
