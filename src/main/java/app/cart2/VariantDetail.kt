/*
 * Models a product variant returned by a GraphQL query as a tree of Kotlin data classes, and
 * builds that tree from an Apollo ResponseReader. Each nested class holds a FIELDS array of
 * ResponseField descriptors, and Mapper passes those entries by index into typed read calls,
 * building inner objects in lambdas before each outer constructor runs. Each FIELDS array must
 * therefore stay in the order that Mapper's indexes assume. Required values are forced with !!, so
 * a missing one throws NullPointerException while reading.
 */
package app.cart2

import app.cart.input.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart2.Price as PriceFragment

/**
 * Inside this class the name Price means the nested Price, which is why the top-level
 * app.cart2.Price is imported under the alias PriceFragment. Only sku, availability and prices may
 * be null. Images and attributesRaw must be present, though they may be empty.
 */
data class VariantDetail(
    val __typename: String,
    val id: Int,
    val sku: String?,
    val availability: Availability?,
    val images: List<Image>,
    val prices: List<Price>?,
    val attributesRaw: List<AttributesRaw>,
) {
    /**
     * The value is read as a JSON custom type into Any, but Mapper forces it non-null, so an
     * attribute whose value is null throws.
     */
    data class AttributesRaw(val __typename: String, val name: String, val value: Any) {
        companion object {
            /**
             * Entry 2 must stay a forCustomType field, because Mapper casts it to
             * ResponseField.CustomTypeField before reading.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forCustomType("value", "value", emptyMap(), false, CustomType.JSON, emptyList())
            )
        }
    }

    /**
     * Availability itself is optional on the variant, but once it is present its channels object
     * is required and forced non-null.
     */
    data class Availability(val __typename: String, val channels: Channels) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject( "channels", "channels", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Holds the stock state for one channel. isOnStock is required, while availableQuantity is a
     * nullable LONG custom type that Mapper leaves unforced.
     */
    data class Availability1(
        val __typename: String,
        val isOnStock: Boolean,
        val availableQuantity: Long?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isOnStock", "isOnStock", null, false, null),
                ResponseField.forCustomType(
                    "availableQuantity", "availableQuantity", emptyMap(), true, CustomType.LONG, emptyList())
            )
        }
    }

    /**
     * The channel id is a String here, unlike the variant's Int id.
     */
    data class Channel(val __typename: String, val id: String) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "id", "id", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Mapper forces both the results list and every entry in it non-null, so an empty list gives
     * an empty results list but a null entry throws.
     */
    data class Channels(val __typename: String, val results: List<Result>) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList( "results", "results", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * When customFieldsRaw is absent, readCustom's ?.map keeps it null instead of throwing.
     */
    data class Custom(val __typename: String, val customFieldsRaw: List<CustomFieldsRaw>?) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forList( "customFieldsRaw", "customFieldsRaw", emptyMap(),
                    true, emptyList()
                )
            )
        }
    }

    data class CustomFieldsRaw(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * customFieldItem is required, so readCustom forces the fragment reader's result with !!.
         */
        data class Fragments(val customFieldItem: CustomFieldItem) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList()
                    )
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
     * Both values are required. An image without a url throws while Mapper reads the images list.
     */
    data class Image(val __typename: String, val url: String) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "url", "url", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * The country is read as a COUNTRY custom type into a String and may be null. Value is
     * required, while custom is optional and read through readCustom.
     */
    data class Price(
        val __typename: String,
        val country: String?,
        val value: Value,
        val custom: Custom?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "country", "country", emptyMap(), true, CustomType.COUNTRY, emptyList()),
                ResponseField.forObject("value", "value", null, false, null),
                ResponseField.forObject("custom", "custom", null, true, null)
            )
        }
    }

    /**
     * A missing channel is passed through as null, but availability is forced, so a result without
     * availability throws.
     */
    data class Result(
        val __typename: String,
        val channel: Channel?,
        val availability: Availability1
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("channel", "channel", null, true, null),
                ResponseField.forObject("availability", "availability", null, false, null)
            )
        }
    }

    /**
     * The price fragment is nullable and is read under a Money type condition. Mapper passes
     * readFragment's result through without forcing it.
     */
    data class Value(val __typename: String, val fragments: Fragments) {
        data class Fragments(val price: PriceFragment?) {
            companion object {
                // The fragment only applies when the value is of type "Money".
                val FIELDS = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename",
                        listOf(
                            ResponseField.Condition.typeCondition(arrayOf("Money"))
                        )
                    )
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
     * The indexes 0 to 6 follow the VariantDetail constructor's parameters, and Mapper reads
     * FIELDS[n] for the nth argument.
     */
    companion object {
        /**
         * The attributesRaw argument is a map whose kind is Variable, so includeNames is sent as a
         * reference to an operation variable, not as a literal list.
         */
        val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("sku", "sku", null, true, null),
            ResponseField.forObject("availability", "availability", null, true, null),
            ResponseField.forList("images", "images", null, false, null),
            ResponseField.forList("prices", "prices", null, true, null),
            // Attribute names are taken from the "variantAttributes" query variable.
            ResponseField.forList(
                "attributesRaw",
                "attributesRaw",
                mapOf(
                    Pair(
                        "includeNames",
                        mapOf(
                            Pair("kind", "Variable"),
                            Pair("variableName", "variantAttributes")
                        )
                    )
                ),
                false
            , null)
        )
    }

    /**
     * Reads the VariantDetail fragment from the object that holds it, field by field as FIELDS
     * names them.
     */
    object Mapper {
        /**
         * Because invoke is an operator on an object, callers write VariantDetail.Mapper(reader).
         * The arguments are evaluated in declaration order, one reader call per top-level field.
         * Lists differ in how they treat null: if images is null the !! throws, whereas a null
         * prices list gives prices = null through ?.map. Inside each list, a null entry throws.
         */
        operator fun invoke(reader: ResponseReader): VariantDetail = VariantDetail(
            reader.readString(FIELDS[0])!!,
            reader.readInt(FIELDS[1])!!,
            reader.readString(FIELDS[2]),
            reader.readObject<Availability>(FIELDS[3]) { availability ->
                Availability(availability.readString(Availability.FIELDS[0])!!,
                    availability.readObject<Channels>(Availability.FIELDS[1]) { channels ->
                        Channels(channels.readString(Channels.FIELDS[0])!!,
                            channels.readList<Result>(Channels.FIELDS[1]) { item ->
                                item.readObject<Result> { result ->
                                    Result(result.readString(Result.FIELDS[0])!!,
                                        result.readObject<Channel>(Result.FIELDS[1]) { Channel(it.readString(Channel.FIELDS[0])!!, it.readString(Channel.FIELDS[1])!!) },
                                        result.readObject<Availability1>(Result.FIELDS[2]) {
                                            // Only the __typename and isOnStock values are forced.
                                            // A response with isOnStock true and availableQuantity
                                            // null yields Availability1(typename, true, null).
                                            Availability1(it.readString(Availability1.FIELDS[0])!!, it.readBoolean(Availability1.FIELDS[1])!!,
                                                it.readCustomType<Long>(Availability1.FIELDS[2] as ResponseField.CustomTypeField))
                                        }!!)
                                }
                            }!!.map { it!! })
                    }!!)
            },
            reader.readList<Image>(FIELDS[4]) { item ->
                item.readObject<Image> { Image(it.readString(Image.FIELDS[0])!!, it.readString(Image.FIELDS[1])!!) }
            }!!.map { it!! },
            reader.readList<Price>(FIELDS[5]) { item ->
                item.readObject<Price> { price ->
                    Price(price.readString(Price.FIELDS[0])!!,
                        price.readCustomType<String>(Price.FIELDS[1] as ResponseField.CustomTypeField),
                        price.readObject<Value>(Price.FIELDS[2]) { value ->
                            Value(value.readString(Value.FIELDS[0])!!,
                                Value.Fragments(value.readFragment<PriceFragment>(Value.Fragments.FIELDS[0]) { PriceFragment.Mapper.read(it) }))
                        }!!,
                        price.readObject<Custom>(Price.FIELDS[3]) { readCustom(it) })
                }
            }?.map { it!! },
            reader.readList<AttributesRaw>(FIELDS[6]) { item ->
                item.readObject<AttributesRaw> {
                    // The name and the JSON value are both forced, while the value's runtime type
                    // depends on how the JSON custom type is adapted.
                    AttributesRaw(it.readString(AttributesRaw.FIELDS[0])!!, it.readString(AttributesRaw.FIELDS[1])!!,
                        it.readCustomType<Any>(AttributesRaw.FIELDS[2] as ResponseField.CustomTypeField)!!)
                }
            }!!.map { it!! }
        )

        /**
         * Builds a Custom from the object reader passed in by the price lambda. If the list is
         * missing, customFieldsRaw stays null, but any null entry in a present list throws.
         */
        private fun readCustom(reader: ResponseReader): Custom = Custom(reader.readString(Custom.FIELDS[0])!!,
            reader.readList<CustomFieldsRaw>(Custom.FIELDS[1]) { item ->
                item.readObject<CustomFieldsRaw> { raw ->
                    CustomFieldsRaw(raw.readString(CustomFieldsRaw.FIELDS[0])!!,
                        CustomFieldsRaw.Fragments(raw.readFragment<CustomFieldItem>(CustomFieldsRaw.Fragments.FIELDS[0]) {
                            // Reading the custom-field fragment is delegated to CustomFieldItem's
                            // own mapper, and its result is then forced non-null by the !! after
                            // the lambda.
                            CustomFieldItem.CustomFieldItemMapper.map(it)
                        }!!))
                }
            }?.map { it!! })
    }
}
