/*
 * Maps one cart object in a GraphQL response into CartResult and its nested data classes, and
 * writes it back out through ResponseDataMarshaller. Mapper.map reads the twelve top-level fields
 * in FIELDS order. Most nested classes read their own __typename and then hand the same reader to
 * the mapper of a separate fragment class: Price, ItemDetail, ItemDiscountDetail, CustomFieldItem,
 * ShippingDetail, CartAddress or DiscountDetail. CartResultMapper.fromReader, the companion's
 * invoke and map are three entry points, and each builds a fresh Mapper.
 */
package app.cart2

import app.cart.input.CustomType
import app.graphql.ResponseDataMarshaller
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The CTCartResult fragment: the whole cart that every cart query and mutation returns. Nested
 * fragments (Price, ItemDetail, ItemDiscountDetail, CustomFieldItem, ShippingDetail, CartAddress,
 * DiscountDetail) are read by their own mappers from the object that holds them.
 */
data class CartResult(
    val __typename: String,
    val id: String,
    val version: Long,
    val totalPrice: TotalPrice,
    val lineItems: List<LineItem>,
    val customLineItems: List<CustomLineItem>,
    val custom: Custom?,
    val shippingInfo: ShippingInfo?,
    val shippingAddress: ShippingAddress?,
    val billingAddress: BillingAddress?,
    val discountCodes: List<DiscountCode>,
    val directDiscounts: List<DirectDiscount>
) : GraphqlFragment {

    /**
     * Serializes this fragment back into response form through ResponseDataMarshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseDataMarshaller(this)

    /**
     * Wraps the cart's totalPrice object. Its money fields live in the Price fragment.
     */
    data class TotalPrice(val __typename: String, val fragments: Fragments) {
        data class Fragments(val price: Price) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            /**
             * FIELDS[0] reads the wrapper's __typename; this class never reads index 1.
             */
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            /**
             * Reads __typename through FIELDS[0], then runs Price.Mapper.read on the same object
             * through the fragment entry, which has no type conditions. A null fragment throws at
             * !!.
             */
            fun read(reader: ResponseReader) = TotalPrice(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<Price>(Fragments.FIELDS[0]) { Price.Mapper.read(it) }!!))
        }
    }

    /**
     * One line item, whose data lives in the ItemDetail fragment read by
     * ItemDetail.ItemDetailMapper.
     */
    data class LineItem(val __typename: String, val fragments: Fragments) {
        data class Fragments(val itemDetail: ItemDetail) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = LineItem(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<ItemDetail>(Fragments.FIELDS[0]) { ItemDetail.ItemDetailMapper.map(it) }!!))
        }
    }

    /**
     * A custom line item in which only name is optional. Its totalPrice reuses the TotalPrice
     * wrapper and its read.
     */
    data class CustomLineItem(
        val __typename: String,
        val id: String,
        val slug: String,
        val totalPrice: TotalPrice,
        val name: String?,
        val discountedPricePerQuantity: List<DiscountedPricePerQuantity>
    ) {
        companion object {
            /**
             * The name entry passes acceptLanguage as a list: the language variable followed by
             * the literal "en". The index order must match read below.
             */
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forObject("totalPrice", "totalPrice", null, false, null),
                ResponseField.forString("name", "name", mapOf("acceptLanguage" to listOf(
                    mapOf("kind" to "Variable", "variableName" to "language"), "en")), true, null),
                ResponseField.forList("discountedPricePerQuantity", "discountedPricePerQuantity", null, false, null)
            )

            /**
             * discountedPricePerQuantity must be present and every element non-null, or !! throws.
             * An empty list stays empty.
             */
            fun read(reader: ResponseReader) = CustomLineItem(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])!!,
                reader.readString(FIELDS[2])!!,
                reader.readObject<TotalPrice>(FIELDS[3]) { TotalPrice.read(it) }!!,
                reader.readString(FIELDS[4]),
                reader.readList<DiscountedPricePerQuantity>(FIELDS[5]) { item ->
                    item.readObject<DiscountedPricePerQuantity> { DiscountedPricePerQuantity.read(it) }
                }!!.map { it!! }
            )
        }
    }

    /**
     * One entry of a custom line item's discountedPricePerQuantity, carrying the
     * ItemDiscountDetail fragment.
     */
    data class DiscountedPricePerQuantity(val __typename: String, val fragments: Fragments) {
        data class Fragments(val itemDiscountDetail: ItemDiscountDetail) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = DiscountedPricePerQuantity(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<ItemDiscountDetail>(Fragments.FIELDS[0]) { ItemDiscountDetail.Mapper.read(it) }!!))
        }
    }

    /**
     * customFieldsRaw is optional in FIELDS, so the list itself may be null.
     */
    data class Custom(val __typename: String, val customFieldsRaw: List<CustomFieldsRaw>?) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("customFieldsRaw", "customFieldsRaw", null, true, null)
            )

            /**
             * The safe call keeps a missing list as null, yet a null element inside a present list
             * still throws at it!!.
             */
            fun read(reader: ResponseReader) = Custom(reader.readString(FIELDS[0])!!,
                reader.readList<CustomFieldsRaw>(FIELDS[1]) { item ->
                    item.readObject<CustomFieldsRaw> { CustomFieldsRaw.read(it) }
                }?.map { it!! })
        }
    }

    /**
     * One raw custom field, carrying the CustomFieldItem fragment read by
     * CustomFieldItem.CustomFieldItemMapper.
     */
    data class CustomFieldsRaw(val __typename: String, val fragments: Fragments) {
        data class Fragments(val customFieldItem: CustomFieldItem) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = CustomFieldsRaw(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<CustomFieldItem>(Fragments.FIELDS[0]) { CustomFieldItem.CustomFieldItemMapper.map(it) }!!))
        }
    }

    /**
     * The cart's optional shipping info, carrying the ShippingDetail fragment read by
     * ShippingDetail.Mapper.fromReader.
     */
    data class ShippingInfo(val __typename: String, val fragments: Fragments) {
        data class Fragments(val shippingDetail: ShippingDetail) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = ShippingInfo(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<ShippingDetail>(Fragments.FIELDS[0]) { ShippingDetail.Mapper.fromReader(it) }!!))
        }
    }

    /**
     * ShippingAddress and BillingAddress have the same shape. Both read the CartAddress fragment
     * through CartAddress.Mapper.fromReader.
     */
    data class ShippingAddress(val __typename: String, val fragments: Fragments) {
        data class Fragments(val cartAddress: CartAddress) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = ShippingAddress(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<CartAddress>(Fragments.FIELDS[0]) { CartAddress.Mapper.fromReader(it) }!!))
        }
    }

    /**
     * Filled from the billingAddress object, in the same way as ShippingAddress.
     */
    data class BillingAddress(val __typename: String, val fragments: Fragments) {
        data class Fragments(val cartAddress: CartAddress) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = BillingAddress(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<CartAddress>(Fragments.FIELDS[0]) { CartAddress.Mapper.fromReader(it) }!!))
        }
    }

    /**
     * One discount code on the cart, carrying the DiscountDetail fragment.
     */
    data class DiscountCode(val __typename: String, val fragments: Fragments) {
        data class Fragments(val discountDetail: DiscountDetail) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = DiscountCode(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<DiscountDetail>(Fragments.FIELDS[0]) { DiscountDetail.DiscountDetailMapper.map(it) }!!))
        }
    }

    /**
     * A discount set on the cart directly; only an absolute value carries an amount.
     */
    data class DirectDiscount(val __typename: String, val id: String, val target: Target?, val value: Value) {
        companion object {
            /**
             * The order here is the order read uses. target is the only optional entry.
             */
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forObject("target", "target", null, true, null),
                ResponseField.forObject("value", "value", null, false, null)
            )

            /**
             * target is optional and is built inline from its two required strings. value is
             * required and forced with !!.
             */
            fun read(reader: ResponseReader) = DirectDiscount(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])!!,
                reader.readObject<Target>(FIELDS[2]) { Target(it.readString(Target.FIELDS[0])!!, it.readString(Target.FIELDS[1])!!) },
                reader.readObject<Value>(FIELDS[3]) { Value.read(it) }!!
            )
        }
    }

    data class Target(val __typename: String, val type: String) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null)
            )
        }
    }

    /**
     * asAbsoluteDiscountValue is filled only when the value object is an AbsoluteDiscountValue, as
     * the type condition in FIELDS[1] states; other value types leave it null.
     */
    data class Value(val __typename: String, val asAbsoluteDiscountValue: AsAbsoluteDiscountValue?) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AbsoluteDiscountValue"))))
            )

            /**
             * The fragment result is not forced with !!, so a value of any other type gives a
             * Value with a null asAbsoluteDiscountValue instead of an error.
             */
            fun read(reader: ResponseReader) = Value(reader.readString(FIELDS[0])!!,
                reader.readFragment<AsAbsoluteDiscountValue>(FIELDS[1]) { AsAbsoluteDiscountValue.read(it) })
        }
    }

    /**
     * money is a required list of Money, each wrapping a Price fragment; type is a required
     * string. A null list or a null element throws at !!.
     */
    data class AsAbsoluteDiscountValue(val __typename: String, val money: List<Money>, val type: String) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("money", "money", null, false, null),
                ResponseField.forString("type", "type", null, false, null)
            )

            fun read(reader: ResponseReader) = AsAbsoluteDiscountValue(
                reader.readString(FIELDS[0])!!,
                reader.readList<Money>(FIELDS[1]) { item -> item.readObject<Money> { Money.read(it) } }!!.map { it!! },
                reader.readString(FIELDS[2])!!
            )
        }
    }

    /**
     * One amount of an absolute discount, read through the Price fragment in the same way as
     * TotalPrice.
     */
    data class Money(val __typename: String, val fragments: Fragments) {
        data class Fragments(val price: Price) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = typenameFields()

            fun read(reader: ResponseReader) = Money(reader.readString(FIELDS[0])!!,
                Fragments(reader.readFragment<Price>(Fragments.FIELDS[0]) { Price.Mapper.read(it) }!!))
        }
    }

    /**
     * Reads the fragment from the object that spreads it, one field after another as FIELDS
     * names them.
     */
    /** Reads a CartResult, under the name that the merged readers call. */
    object CartResultMapper {
        /**
         * Each call builds a new Mapper. It holds no state, so this gives the same result as the
         * companion's map and invoke.
         */
        fun fromReader(reader: ResponseReader): CartResult = Mapper().map(reader)
    }

    class Mapper : ResponseFieldMapper<CartResult> {
        /**
         * Reads in FIELDS order. version comes through the LONG custom scalar, so FIELDS[2] is
         * cast to CustomTypeField; the cast holds because that entry is built with forCustomType.
         * Required objects and lists are forced with !!, and the four optional objects stay
         * nullable.
         */
        override fun map(reader: ResponseReader): CartResult = CartResult(
            reader.readString(FIELDS[0])!!,
            reader.readString(FIELDS[1])!!,
            reader.readCustomType<Long>(FIELDS[2] as ResponseField.CustomTypeField)!!,
            reader.readObject<TotalPrice>(FIELDS[3]) { TotalPrice.read(it) }!!,
            reader.readList<LineItem>(FIELDS[4]) { item -> item.readObject<LineItem> { LineItem.read(it) } }!!.map { it!! },
            reader.readList<CustomLineItem>(FIELDS[5]) { item -> item.readObject<CustomLineItem> { CustomLineItem.read(it) } }!!.map { it!! },
            reader.readObject<Custom>(FIELDS[6]) { Custom.read(it) },
            reader.readObject<ShippingInfo>(FIELDS[7]) { ShippingInfo.read(it) },
            reader.readObject<ShippingAddress>(FIELDS[8]) { ShippingAddress.read(it) },
            reader.readObject<BillingAddress>(FIELDS[9]) { BillingAddress.read(it) },
            reader.readList<DiscountCode>(FIELDS[10]) { item -> item.readObject<DiscountCode> { DiscountCode.read(it) } }!!.map { it!! },
            reader.readList<DirectDiscount>(FIELDS[11]) { item -> item.readObject<DirectDiscount> { DirectDiscount.read(it) } }!!.map { it!! }
        )
    }

    companion object {
        /**
         * The index order must match Mapper.map. version is the only custom-scalar entry. custom,
         * shippingInfo, shippingAddress and billingAddress are the only optional ones.
         */
        @JvmField
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forCustomType("version", "version", emptyMap(), false, CustomType.LONG, emptyList()),
            ResponseField.forObject("totalPrice", "totalPrice", null, false, null),
            ResponseField.forList("lineItems", "lineItems", null, false, null),
            ResponseField.forList("customLineItems", "customLineItems", null, false, null),
            ResponseField.forObject("custom", "custom", null, true, null),
            ResponseField.forObject("shippingInfo", "shippingInfo", null, true, null),
            ResponseField.forObject("shippingAddress", "shippingAddress", null, true, null),
            ResponseField.forObject("billingAddress", "billingAddress", null, true, null),
            ResponseField.forList("discountCodes", "discountCodes", null, false, null),
            ResponseField.forList("directDiscounts", "directDiscounts", null, false, null)
        )

        /** The cart fragment read by its mapper; the operation classes call it in these forms. */
        operator fun invoke(reader: ResponseReader): CartResult = Mapper().map(reader)

        /**
         * Gives the same result as invoke, for callers that write the call by name.
         */
        fun map(reader: ResponseReader): CartResult = Mapper().map(reader)

        /**
         * Builds a new array on each call, so each wrapper class holds its own copy. Both entries
         * are the same __typename field, and the read functions use only index 0.
         */
        private fun typenameFields(): Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )
    }
}
