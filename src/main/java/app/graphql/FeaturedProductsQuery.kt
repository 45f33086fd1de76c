/*
 * Describes the response shape of a featured product: a typename plus a Fragments wrapper around
 * its product card fragment, with the field arrays that are read by position.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import fragment.FeaturedProductFragment

/** The featured products that ModelReaderFactory(1) builds, each with its product card fragment. */
class FeaturedProductsQuery {

    data class Featured_product(val __typename: String, val fragments: Fragments) {
        data class Fragments(val featuredProductFragment: FeaturedProductFragment) {
            companion object {
                /**
                 * Its single entry is the fragment field, keyed on __typename.
                 */
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            /**
             * Holds two entries, both non-null String fields under the name __typename.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }
}
