package query

import com.apollographql.apollo.api.ResponseField
import content.ContentBlock

/** The items of a content query's result, as ModelReaderFactory builds them. */
class ContentQuery {

    /** An item of the result, with the ContentBlock fragment. */
    data class Item(val __typename: String, val fragments: Fragments) {
        data class Fragments(val contentBlock: ContentBlock) {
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
