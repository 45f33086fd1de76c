/*
 * Reads a discount entry from an Apollo response. DiscountDetailMapper.map takes the outer fields
 * by index. It turns the state string into a DiscountState, builds the required discountCodeRef,
 * and builds the optional discountCode with its cartDiscounts list. Each element of that list
 * wraps a CartDiscountDetail fragment read by CartDiscountDetail.Mapper.fromReader. The
 * $responseFields array in each companion fixes the index of every read, so its order must stay in
 * step with the constructor arguments.
 */
package app.cart2

import app.cart.input.DiscountState
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class DiscountDetail(
    val __typename: String,
    val state: DiscountState?,
    val discountCodeRef: DiscountCodeRef,
    val discountCode: DiscountCode?
) {
    object DiscountDetailMapper {
        @JvmStatic
        fun map(reader: ResponseReader): DiscountDetail {
            // Arguments follow the outer $responseFields order. A null state stays null and skips
            // the rawValue lookup. discountCodeRef needs all three of its strings or throws.
            // discountCode has no !!, so a missing object becomes null. Once it is present, its
            // typename, cartDiscounts and code are required and description may be null. mapTo
            // copies the cartDiscounts elements into an ArrayList and throws on a null element.
            return DiscountDetail(
                reader.readString(`$responseFields`[0])!!,
                // Raw values without a matching state fall back to UNKNOWN__
                reader.readString(`$responseFields`[1]).let { it?.let { enumValue -> DiscountState.values().find { it.rawValue == enumValue } ?: DiscountState.UNKNOWN__ } },
                reader.readObject<DiscountCodeRef>(`$responseFields`[2]) { DiscountCodeRef(it.readString(DiscountCodeRef.`$responseFields`[0])!!, it.readString(DiscountCodeRef.`$responseFields`[1])!!, it.readString(DiscountCodeRef.`$responseFields`[2])!!) }!!,
                reader.readObject<DiscountCode>(`$responseFields`[3]) { code ->
                    DiscountCode(code.readString(DiscountCode.`$responseFields`[0])!!,
                        code.readList<CartDiscount>(DiscountCode.`$responseFields`[1]) { item ->
                            item.readObject<CartDiscount> { d ->
                                CartDiscount(d.readString(CartDiscount.`$responseFields`[0])!!, CartDiscount.CartDiscountFragments(
                                    d.readFragment<CartDiscountDetail>(CartDiscount.CartDiscountFragments.`$responseFields`[0]) { CartDiscountDetail.Mapper.fromReader(it) }!!))
                            }
                        }!!.mapTo(ArrayList()) { it!! },
                        code.readString(DiscountCode.`$responseFields`[2])!!, code.readString(DiscountCode.`$responseFields`[3]))
                }
            )
        }
    }
    /**
     * Built only when the response carries a discountCode object. Its reader indexes this class's
     * own $responseFields.
     */
    data class DiscountCode(
        val __typename: String,
        val cartDiscounts: ArrayList<CartDiscount>,
        val code: String,
        val description: String?
    ) {
        companion object {
            /**
             * description is nullable and is requested with an acceptLanguage argument tied to the
             * query variable named "language", so its text depends on the variables sent with the
             * query.
             */
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("cartDiscounts", "cartDiscounts", null, false, null),
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("description","description", mapOf(
                    Pair(
                        "acceptLanguage", listOf(
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "language")
                            )
                        )
                    )
                ), true, null)
            )
        }
    }

    data class CartDiscount(
        val __typename: String,
        val fragments: CartDiscountFragments
    ) {
        /**
         * Holds the CartDiscountDetail fragment that readFragment builds from the same object as
         * the CartDiscount.
         */
        data class CartDiscountFragments(
            val cartDiscountDetail: CartDiscountDetail
        ) {
            /**
             * Prints the holder as "Fragments(...)" instead of using the generated data class
             * name.
             */
            override fun toString(): String = "Fragments(cartDiscountDetail=$cartDiscountDetail)"

            companion object {
                /**
                 * This one fragment entry is what readFragment receives when handing the element's
                 * reader to CartDiscountDetail.Mapper.fromReader.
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
             * The mapper reads only entry 0, for each cart discount's __typename.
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

    data class DiscountCodeRef(
        val __typename: String,
        val id: String,
        val typeId: String
    ) {
        companion object {
            /**
             * The mapper reads entries 0, 1 and 2 in this order as typename, id and typeId, and
             * all three are non-null.
             */
            @JvmField
            val `$responseFields`: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("typeId", "typeId", null, false, null)
            )
        }
    }

    companion object {
        /**
         * state and discountCode are the only nullable entries (true), which matches their
         * nullable properties. state is declared as an enum but read with readString and converted
         * in DiscountDetailMapper.
         */
        @JvmField
        val `$responseFields`: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("state", "state", null, true, null),
            ResponseField.forObject("discountCodeRef", "discountCodeRef", null, false, null),
            ResponseField.forObject("discountCode", "discountCode", null, true, null)
        )
    }

}
