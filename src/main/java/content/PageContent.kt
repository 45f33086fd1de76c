package content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/** The models of a content page that the content readers build: its sections and components. */
class PageContent {

    /** A section of the page: its type name and its data object. */
    data class Section(val __typename: String, val data: SectionData) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("data", "data", null, false, null)
            )
        }
    }

    /** The data object of a section; only its type name is read. */
    data class SectionData(val __typename: String) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun fromReader(reader: ResponseReader): SectionData = SectionData(reader.readString(RESPONSE_FIELDS[0])!!)
        }
    }

    /** A component of the page, with the ComponentFields fragment. */
    data class Component(val __typename: String, val fragments: Fragments) {
        data class Fragments(val componentFields: ComponentFields) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }
}
