package app.cart2

import app.graphql.ReaderDispatcher
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader as i_2
import ui.listeners.ValueListener

/**
 * A discount always has an id and a value; target and name may be absent.
 */
data class CartDiscountDetail(
    val __typename: String,
    val id: String,
    val target: Target?,
    val name: String?,
    val value: Value
) {
    data class Target(
        val __typename: String,
        val type: String
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "type", "type", emptyMap(), false, emptyList())
            )
        }
    }

    data class Value(
        val __typename: String,
        val type: String,
        val asAbsoluteDiscountValue: AsAbsoluteDiscountValue?,
        val asRelativeDiscountValue: AsRelativeDiscountValue?
    ) {
        /**
         * The two FRAGMENT entries share the "__typename" key, and each is selected only when the
         * concrete type is named AbsoluteDiscountValue or RelativeDiscountValue. At most one of
         * the matching properties is expected to be non-null.
         */
        companion object {
            // Fragment fields are selected by the concrete discount value type name
            val FIELDS = arrayOf(
                ResponseField.b_2.g("__typename", "__typename", null, false),
                ResponseField.b_2.g("type", "type", null, false),
                ResponseField.forFragment( "__typename", "__typename",
                    listOf(ResponseField.f_2(listOf(*arrayOf("AbsoluteDiscountValue"))))),
                ResponseField.forFragment( "__typename", "__typename",
                    listOf(ResponseField.f_2(listOf(*arrayOf("RelativeDiscountValue")))))
            )
        }
    }

    data class AsAbsoluteDiscountValue(
        val __typename: String,
        val type: String,
        val money: ArrayList<Money>
    ) {
        companion object {
            /**
             * Money is read as a non-nullable list of objects.
             */
            val FIELDS = arrayOf(
                ResponseField.b_2.g("__typename", "__typename", null, false),
                ResponseField.b_2.g("type", "type", null, false),
                ResponseField.b_2.e("money", "money", null, false)
            )
        }
    }

    data class Money(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val price: Price
        ) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }

        companion object {
            /**
             * Both entries use "__typename"; the second one carries the price fragment rather than
             * a separate response key.
             */
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    data class AsRelativeDiscountValue(
        val __typename: String,
        val type: String,
        val permyriad: Int
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.b_2.g("__typename", "__typename", null, false),
                ResponseField.b_2.g("type", "type", null, false),
                ResponseField.b_2.d("permyriad", "permyriad", false)
            )
        }
    }

    object Mapper {
        /**
         * Field reads follow FIELDS by index. Target and value are nested objects decoded by the
         * given listener and dispatcher; a null value throws because of the !!.
         */
        fun fromReader(reader: i_2): CartDiscountDetail {
            return CartDiscountDetail(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readString(FIELDS[1])!!,
                target = reader.readObject(FIELDS[2], ValueListener(6)) as Target?,
                name = reader.readString(FIELDS[3]),
                value = reader.readObject(FIELDS[4], ReaderDispatcher(6))!! as Value
            )
        }
    }

    companion object {
        val FIELDS = arrayOf(
            ResponseField.b_2.g("__typename", "__typename", null, false),
            ResponseField.b_2.g("id", "id", null, false),
            ResponseField.b_2.f("target", "target", true),
            ResponseField.b_2.g("name", "name", mapOf("acceptLanguage" to listOf("en")), true),
            ResponseField.b_2.f("value", "value", false)
        )
    }
}
