/*
 * Turns one GraphQL response object for a cart line item into an immutable ItemDetail tree, using
 * the Apollo ResponseReader API. ItemDetailMapper reads the top-level fields through the companion
 * fields array, and for each nested object opens a child reader that builds the matching nested
 * class from that class's own fields array. Fragment-backed parts (price value, total, discounts,
 * variant) hand their reader to the mappers of PriceFragment, ItemDiscountDetail and
 * VariantDetail. Required values are forced with !!, so a response holding null where a field is
 * required fails with a NullPointerException instead of yielding a partial item. Every read picks
 * its descriptor by array index, so each array's order must match the reads that use it.
 */
package app.cart2

import app.cart.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart2.Price as PriceFragment

/**
 * One cart line item. As a data class, its equality, hashCode and copy cover all twelve
 * properties, and the two lists are compared element by element. The nullable properties match the
 * entries marked optional in the companion fields array. discountedPricePerQuantity and state are
 * never null but may be empty.
 */
data class ItemDetail(
    val __typename: String,
    val id: String,
    val quantity: Long,
    val productId: String,
    val productSlug: String?,
    val name: String?,
    val price: Price,
    val totalPrice: TotalPrice?,
    val supplyChannel: SupplyChannel?,
    val discountedPricePerQuantity: List<DiscountedPricePerQuantity>,
    val variant: Variant?,
    val state: List<State>
) {

    /**
     * Inner state object with a possibly localized name; its name field carries a locale argument
     * bound to the operation variable named language, so the text returned depends on the
     * variables sent with the query.
     */
    class State1(
        val __typename: String,
        val name: String?
    ) {
        /**
         * Compares both properties by value, treating two null names as equal; any change here
         * must be mirrored in hashCode so that equal objects keep equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State1) return false
            if (__typename != other.__typename) return false
            if (name != other.name) return false

            return true
        }

        /**
         * Combines the properties with the usual 31 multiplier, and a null name adds 0, so
         * State1("X", null) hashes to 31 times "X".hashCode().
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State1(__typename=$__typename, name=$name)"
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "name", "name",
                    mapOf("locale" to mapOf("kind" to "Variable", "variableName" to "language")),
                    true, emptyList()
                )
            )
        }
    }

    /**
     * Wrapper for the optional variant object; apart from the type name, all of its data comes
     * from the VariantDetail fragment held in Fragments.
     */
    data class Variant(
        val __typename: String,
        val fragments: Fragments
    ) {

        /**
         * The fragment descriptor below has no type condition, so the mapper reads the fragment
         * for every variant object it meets.
         */
        data class Fragments(
            val variantDetail: VariantDetail
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }

        /**
         * The mapper reads only entry 0 of this array, as the type name; the fragment itself is
         * read through the Fragments descriptor.
         */
        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * The value object inside Price; it receives a PriceFragment only when the server reports its
     * type as Money, and otherwise it holds a Fragments whose price is null.
     */
    class Value(
        val __typename: String,
        val fragments: Fragments
    ) {

        data class Fragments(
            val price: PriceFragment?
        ) {
            /**
             * These explicit overrides replace the members the data class would generate, but they
             * use the same single property, so equality and hashing still follow price alone.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (price != other.price) return false

                return true
            }

            /**
             * A null price hashes to 0, consistent with equals, which treats two null prices as
             * equal.
             */
            override fun hashCode(): Int {
                return price?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "Fragments(price=$price)"
            }

            companion object {
                // Only applies when the value is of type Money
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("Money")))
                    )
                )
            }
        }

        /**
         * Because Fragments compares its price, two Value objects are equal only when their type
         * names and their PriceFragment objects, or both nulls, match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Value) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Value(__typename=$__typename, fragments=$fragments)"
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Refers to the supply channel only by id. Both properties are required, and the mapper forces
     * each of them with !!.
     */
    class SupplyChannel(
        val __typename: String,
        val id: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SupplyChannel) return false
            if (__typename != other.__typename) return false
            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }

        override fun toString(): String {
            return "SupplyChannel(__typename=$__typename, id=$id)"
        }

        companion object {
            /** The fields under the name that the merged readers read. */
            val FIELDS get() = fields

            /**
             * The mapper indexes this array directly: entry 0 is read as the type name and entry 1
             * as the id.
             */
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "id", "id", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One entry of the item's discount breakdown. Its data lives entirely in the
     * ItemDiscountDetail fragment, and the mapper requires that fragment to be present.
     */
    class DiscountedPricePerQuantity(
        val __typename: String,
        val fragments: Fragments
    ) {

        data class Fragments(
            val itemDiscountDetail: ItemDiscountDetail
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DiscountedPricePerQuantity) return false
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "DiscountedPricePerQuantity(__typename=$__typename, fragments=$fragments)"
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Optional total for the line. When the object is present, its price fragment must parse,
     * because the mapper applies !! to the fragment result.
     */
    data class TotalPrice(
        val __typename: String,
        val fragments: Fragments
    ) {

        data class Fragments(
            val price: PriceFragment
        ) {
            companion object {
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Required unit price. Its nested value object is required as well, but the fragment inside
     * that value may be null when the value is not of type Money.
     */
    class Price(
        val __typename: String,
        val value: Value
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Price) return false
            if (__typename != other.__typename) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return "Price(__typename=$__typename, value=$value)"
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject( "value", "value", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One entry of the item's state list. The inner state object is optional, matching its
     * descriptor, and becomes null when the response holds null there.
     */
    class State(
        val __typename: String,
        val state: State1?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false
            if (__typename != other.__typename) return false
            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (state?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(__typename=$__typename, state=$state)"
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject( "state", "state", emptyMap(), true, emptyList())
            )
        }
    }

    /**
     * Keeps no state of its own. It builds an ItemDetail from a reader positioned on a line-item
     * object, reading the twelve top-level fields and opening a fresh nested reader for each child
     * object.
     */
    object ItemDetailMapper {
        /**
         * The first required field that comes back null throws a NullPointerException, so the
         * caller never receives a partly filled ItemDetail.
         */
        @JvmStatic
        fun map(reader: ResponseReader): ItemDetail {
            val __typename = reader.readString(fields[0])!!
            val id = reader.readString(fields[1])!!
            // quantity is declared as a custom scalar of type LONG, so its descriptor is cast to
            // CustomTypeField before reading; if entry 2 held any other kind of descriptor, the
            // cast would throw ClassCastException.
            val quantity = reader.readCustomType<Long>(fields[2] as ResponseField.CustomTypeField)!!
            val productId = reader.readString(fields[3])!!
            // productSlug and name are optional and stay null without !!; the slug is requested
            // with the fixed locale argument en.
            val productSlug = reader.readString(fields[4])
            // name is requested with an acceptLanguage list holding the language variable first
            // and the literal en second.
            val name = reader.readString(fields[5])
            // Price is built depth first: the outer reader opens price, a child reader opens
            // value, and a third reader reads the Money-conditioned fragment. That fragment call
            // has no !!, so a non-Money value gives Fragments(price = null), while a missing price
            // or value object throws.
            val price = reader.readObject<Price>(fields[6]) { priceReader ->
                Price(
                    priceReader.readString(Price.fields[0])!!,
                    priceReader.readObject<Value>(Price.fields[1]) { valueReader ->
                        Value(
                            valueReader.readString(Value.fields[0])!!,
                            Value.Fragments(
                                valueReader.readFragment<PriceFragment>(Value.Fragments.fields[0]) { fragmentReader ->
                                    PriceFragment.Mapper.read(fragmentReader)
                                }
                            )
                        )
                    }!!
                )
            }!!
            // Unlike price, totalPrice may be absent and then becomes null; when present, its
            // price fragment is forced with !!.
            val totalPrice = reader.readObject<TotalPrice>(fields[7]) { totalPriceReader ->
                TotalPrice(
                    totalPriceReader.readString(TotalPrice.fields[0])!!,
                    TotalPrice.Fragments(
                        totalPriceReader.readFragment<PriceFragment>(TotalPrice.Fragments.fields[0]) { fragmentReader ->
                            PriceFragment.Mapper.read(fragmentReader)
                        }!!
                    )
                )
            }
            // A null supplyChannel stays null; when the object is present, both its type name and
            // its id are required.
            val supplyChannel = reader.readObject<SupplyChannel>(fields[8]) { supplyChannelReader ->
                SupplyChannel(
                    supplyChannelReader.readString(SupplyChannel.fields[0])!!,
                    supplyChannelReader.readString(SupplyChannel.fields[1])!!
                )
            }
            // The list itself is forced with !!, and map forces every element again, so an array
            // like [d1, null] throws at the second element. An empty array yields an empty list,
            // and the copy made by map has a non-null element type.
            val discountedPricePerQuantity = reader.readList<DiscountedPricePerQuantity>(fields[9]) { listItemReader ->
                listItemReader.readObject<DiscountedPricePerQuantity> { itemReader ->
                    DiscountedPricePerQuantity(
                        itemReader.readString(DiscountedPricePerQuantity.fields[0])!!,
                        DiscountedPricePerQuantity.Fragments(
                            itemReader.readFragment<ItemDiscountDetail>(
                                DiscountedPricePerQuantity.Fragments.fields[0]
                            ) { fragmentReader ->
                                ItemDiscountDetail.Mapper.read(fragmentReader)
                            }!!
                        )
                    )
                }
            }!!.map { it!! }
            // Same pattern as totalPrice: the variant may be absent, but once present, its
            // VariantDetail fragment must parse.
            val variant = reader.readObject<Variant>(fields[10]) { variantReader ->
                Variant(
                    variantReader.readString(Variant.fields[0])!!,
                    Variant.Fragments(
                        variantReader.readFragment<VariantDetail>(Variant.Fragments.fields[0]) { fragmentReader ->
                            VariantDetail.Mapper(fragmentReader)
                        }!!
                    )
                )
            }
            // The state list follows the same null rules as the discount list; inside each entry,
            // the state object and its name may both be null.
            val state = reader.readList<State>(fields[11]) { listItemReader ->
                listItemReader.readObject<State> { stateReader ->
                    State(
                        stateReader.readString(State.fields[0])!!,
                        stateReader.readObject<State1>(State.fields[1]) { nameReader ->
                            State1(
                                nameReader.readString(State1.fields[0])!!,
                                nameReader.readString(State1.fields[1])
                            )
                        }
                    )
                }
            }!!.map { it!! }
            // Arguments are passed by position in constructor order, so swapping two String reads
            // such as id and productId would still compile but would store the values under the
            // wrong properties.
            return ItemDetail(
                __typename,
                id,
                quantity,
                productId,
                productSlug,
                name,
                price,
                totalPrice,
                supplyChannel,
                discountedPricePerQuantity,
                variant,
                state
            )
        }
    }

    companion object {
        /**
         * The mapper reads these descriptors by index, from 0 for __typename up to 11 for state;
         * inserting or moving an entry shifts every later index used in map. quantity is the only
         * custom-typed entry, which is why its read is the only one with a cast.
         */
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forCustomType("quantity", "quantity", emptyMap(), false, CustomType.LONG, emptyList()),
            ResponseField.forString("productId", "productId", null, false, null),
            ResponseField.forString("productSlug", "productSlug", mapOf("locale" to "en"), true, null),
            ResponseField.forString(
                "name", "name",
                mapOf(
                    "acceptLanguage" to listOf(
                        mapOf("kind" to "Variable", "variableName" to "language"),
                        "en"
                    )
                ),
                true
            , null),
            ResponseField.forObject("price", "price", null, false, null),
            ResponseField.forObject("totalPrice", "totalPrice", null, true, null),
            ResponseField.forObject("supplyChannel", "supplyChannel", null, true, null),
            ResponseField.forList("discountedPricePerQuantity", "discountedPricePerQuantity", null, false, null),
            ResponseField.forObject("variant", "variant", null, true, null),
            ResponseField.forList("state", "state", null, false, null)
        )
    }
}
