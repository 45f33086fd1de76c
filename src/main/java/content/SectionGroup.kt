package content

import com.apollographql.apollo.api.ResponseField

/** The items of a group of a content page's section: links and components. */
class SectionGroup {

    /** A link of the group; the reader leaves the subtitle, image and tracking id optional. */
    data class LinkItem(
        val __typename: String,
        val title: String,
        val subtitle: String?,
        val url: String,
        val image: String?,
        val trackingId: String?
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, true, null),
                ResponseField.forString("url", "url", null, false, null),
                ResponseField.forString("image", "image", null, true, null),
                ResponseField.forString("trackingId", "tracking_id", null, true, null)
            )
        }
    }

    /** A component of the group, with the ComponentFields fragment. */
    data class ComponentItem(val __typename: String, val fragments: Fragments) {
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
