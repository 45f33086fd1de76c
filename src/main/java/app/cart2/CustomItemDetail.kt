/*
 * Parses a cart line item's detail from an Apollo ResponseReader. Mapper.map reads the top-level
 * fields by index from the outer $responseFields, then descends into totalPrice and into every
 * element of discountedPricePerQuantity. Each nested object holds a __typename and a fragments
 * holder. Its reader takes the typename with entry 0 of the nested array, then hands the same
 * object to Price.Mapper.read or ItemDiscountDetail.Mapper.read through readFragment. The order of
 * the outer array decides which index feeds each constructor argument.
 */
package app.cart2

import com.apollographql.apollo.api.ResponseField

data class CustomItemDetail(
    val __typename: String,
    val id: String,
    val slug: String,
    val totalPrice: TotalPrice,
    val name: String?,
    val discountedPricePerQuantity: ArrayList<DiscountedPricePerQuantity>
) {
    /**
     * Wraps the totalPrice object, whose contents come from the Price fragment rather than from
     * fields of its own.
     */
    data class TotalPrice(
        val __typename: String,
        val fragments: TotalPriceFragments
    ) {
        data class TotalPriceFragments(
            val price: Price
        ) {
            /**
             * Prints the holder as "Fragments(...)" instead of using the generated data class
             * name.
             */
            override fun toString(): String = "Fragments(price=$price)"

            companion object {
                /**
                 * Mapper.map passes this single fragment entry to readFragment, which gives the
                 * enclosing object's reader to Price.Mapper.read.
                 */
                @JvmField
                val `$responseFields`: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        emptyList()
                    )
                )
            }
        }
        companion object {
            /**
             * Mapper.map reads only entry 0 here, for the totalPrice object's __typename.
             */
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * Built once for each element of the discountedPricePerQuantity list.
     */
    data class DiscountedPricePerQuantity(
        val __typename: String,
        val fragments: DiscountedPriceFragments
    ) {
        data class DiscountedPriceFragments(
            val itemDiscountDetail: ItemDiscountDetail
        ) {
            override fun toString(): String = "Fragments(itemDiscountDetail=$itemDiscountDetail)"

            companion object {
                /** The fields under the name that the merged readers read. */
                val FIELDS get() = `$responseFields`

                /**
                 * readFragment uses this entry to pass each list element's reader to
                 * ItemDiscountDetail.Mapper.read.
                 */
                @JvmField
                val `$responseFields`: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        emptyList()
                    )
                )
            }
        }

        /**
         * FIELDS returns this same array on every access.
         */
        companion object {
            /** The fields under the name that the merged readers read. */
            val FIELDS get() = `$responseFields`

            /**
             * Mapper.map reads entry 0 for each list element's __typename.
             */
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }

    companion object {
        /**
         * The indexes 0 to 5 used by Mapper.map follow this order. Only name is nullable (true),
         * and it is requested with a fixed locale argument of "en". That is why it is read without
         * !!, while a missing value for any other field throws.
         */
        @JvmField
        val `$responseFields`: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("slug", "slug", null, false, null),
            ResponseField.forObject("totalPrice", "totalPrice", null, false, null),
            ResponseField.forString("name","name", mapOf(
                Pair("locale", "en")
            ), true, null),
            ResponseField.forList("discountedPricePerQuantity", "discountedPricePerQuantity", null, false, null)
        )
    }

    /** Reads the CustomItemDetail fragment from the object that spreads it. */
    object Mapper {
        /**
         * totalPrice is built inline from the nested reader: first its __typename, then the Price
         * fragment. Both the nested reads and the outer readObject end in !!, so a missing price
         * throws.
         */
        fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): CustomItemDetail = CustomItemDetail(
            reader.readString(`$responseFields`[0])!!,
            reader.readString(`$responseFields`[1])!!,
            reader.readString(`$responseFields`[2])!!,
            reader.readObject<TotalPrice>(`$responseFields`[3]) { TotalPrice(it.readString(TotalPrice.`$responseFields`[0])!!,
                TotalPrice.TotalPriceFragments(it.readFragment<Price>(TotalPrice.TotalPriceFragments.`$responseFields`[0]) { p -> Price.Mapper.read(p) }!!)) }!!,
            reader.readString(`$responseFields`[4]),
            reader.readList<DiscountedPricePerQuantity>(`$responseFields`[5]) { item -> item.readObject<DiscountedPricePerQuantity> {
                // readList yields nullable elements. mapTo copies them into a new ArrayList, and
                // it!! throws on any null element. An empty list in the response gives an empty
                // ArrayList.
                DiscountedPricePerQuantity(it.readString(DiscountedPricePerQuantity.`$responseFields`[0])!!, DiscountedPricePerQuantity.DiscountedPriceFragments(
                    it.readFragment<ItemDiscountDetail>(DiscountedPricePerQuantity.DiscountedPriceFragments.`$responseFields`[0]) { d -> ItemDiscountDetail.Mapper.read(d) }!!))
            } }!!.mapTo(ArrayList()) { it!! }
        )
    }
}
