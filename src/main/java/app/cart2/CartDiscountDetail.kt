/*
 * Models a cart discount read from an Apollo GraphQL response, including a value that is either
 * absolute or relative. Mapper.fromReader reads the top-level fields by their position in FIELDS
 * and passes nested readers to lambdas that build Target, Value and, inside Value, the fragment
 * types. Each nested type keeps its own FIELDS, and every index used in a read must match the
 * order of that array. Any field read with !! throws if the response lacks it, so only target,
 * name and whichever fragment fails its type condition may be null.
 */
package app.cart2

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Nullability here mirrors the nullable flags in FIELDS: target and name are optional, and value
 * is required.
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
         * Entries 2 and 3 share the __typename key and differ only in their type condition. The
         * Mapper must therefore read index 2 for AsAbsoluteDiscountValue and index 3 for
         * AsRelativeDiscountValue.
         */
        companion object {
            // Fragment fields are selected by the concrete discount value type name
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forFragment( "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AbsoluteDiscountValue")))),
                ResponseField.forFragment( "__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("RelativeDiscountValue"))))
            )
        }
    }

    /**
     * Built only through the absolute fragment. Each money entry is forced non-null, so a single
     * null element in the list throws.
     */
    data class AsAbsoluteDiscountValue(
        val __typename: String,
        val type: String,
        val money: ArrayList<Money>
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forList("money", "money", null, false, null)
            )
        }
    }

    data class Money(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Holds the Price that Price.Mapper.read builds from the first FIELDS entry, and this
         * fragment is required.
         */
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
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * permyriad is in ten-thousandths, so a value of 1500 means 15 percent.
     */
    data class AsRelativeDiscountValue(
        val __typename: String,
        val type: String,
        val permyriad: Int
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forInt("permyriad", "permyriad", null, false, null)
            )
        }
    }

    object Mapper {
        /**
         * Reads in FIELDS order. Changing an index here without changing FIELDS makes the reader
         * return the wrong field.
         */
        fun fromReader(reader: ResponseReader): CartDiscountDetail {
            // value is wrapped in !! after readObject, so a response with no value fails here. A
            // missing target simply yields null.
            return CartDiscountDetail(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readString(FIELDS[1])!!,
                target = reader.readObject<Target>(FIELDS[2]) { Target(it.readString(Target.FIELDS[0])!!, it.readString(Target.FIELDS[1])!!) },
                name = reader.readString(FIELDS[3]),
                value = reader.readObject<Value>(FIELDS[4]) { valueReader ->
                    Value(valueReader.readString(Value.FIELDS[0])!!, valueReader.readString(Value.FIELDS[1])!!,
                        valueReader.readFragment<AsAbsoluteDiscountValue>(Value.FIELDS[2]) { r ->
                            AsAbsoluteDiscountValue(r.readString(AsAbsoluteDiscountValue.FIELDS[0])!!, r.readString(AsAbsoluteDiscountValue.FIELDS[1])!!,
                                ArrayList(r.readList<Money>(AsAbsoluteDiscountValue.FIELDS[2]) { item -> item.readObject<Money> { m -> Money(m.readString(Money.FIELDS[0])!!, Money.Fragments(m.readFragment<Price>(Money.Fragments.FIELDS[0]) { p -> Price.Mapper.read(p) }!!)) } }!!.map { it!! }))
                        },
                        valueReader.readFragment<AsRelativeDiscountValue>(Value.FIELDS[3]) { r ->
                            AsRelativeDiscountValue(r.readString(AsRelativeDiscountValue.FIELDS[0])!!, r.readString(AsRelativeDiscountValue.FIELDS[1])!!, r.readInt(AsRelativeDiscountValue.FIELDS[2])!!)
                        })
                }!!
            )
        }
    }

    companion object {
        /**
         * The name field is requested with the argument acceptLanguage set to en.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forObject("target", "target", null, true, null),
            ResponseField.forString("name", "name", mapOf("acceptLanguage" to listOf("en")), true, null),
            ResponseField.forObject("value", "value", null, false, null)
        )
    }
}
