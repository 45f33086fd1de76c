package app.cart2

import app.cart.input.CustomType
import com.apollographql.apollo.api.ResponseField as q_2

/**
 * images and attributesRaw are non-nullable lists, while prices may be null. Check prices for null
 * separately from checking it for emptiness.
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
    data class AttributesRaw(val __typename: String, val name: String, val value: Any) {
        companion object {
            /**
             * The value field is declared with the JSON custom type, which is why the property is
             * typed Any rather than String.
             */
            private val FIELDS = arrayOf(
                q_2.forString("__typename", "__typename", null, false, null),
                q_2.forString("name", "name", null, false, null),
                q_2.forCustomType("value", "value", emptyMap(), false, CustomType.JSON, emptyList())
            )
        }
    }

    data class Availability(val __typename: String, val channels: Channels) {
        companion object {
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forObject( "channels", "channels", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * This is the per-channel availability shape, distinct from the variant-level Availability
     * that wraps channels.
     */
    data class Availability1(
        val __typename: String,
        val isOnStock: Boolean,
        val availableQuantity: Long?
    ) {
        companion object {
            /**
             * availableQuantity uses the LONG custom type and is nullable. isOnStock can be true
             * while the quantity is null, so don't derive stock from the quantity alone.
             */
            private val FIELDS = arrayOf(
                q_2.forString("__typename", "__typename", null, false, null),
                q_2.forBoolean("isOnStock", "isOnStock", null, false, null),
                q_2.forCustomType(
                    "availableQuantity", "availableQuantity", emptyMap(), true, CustomType.LONG, emptyList())
            )
        }
    }

    data class Channel(val __typename: String, val id: String) {
        companion object {
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "id", "id", emptyMap(), false, emptyList())
            )
        }
    }

    data class Channels(val __typename: String, val results: List<Result>) {
        companion object {
            /**
             * results is declared as a non-nullable list. An empty channel set arrives as an empty
             * list, not null.
             */
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forList( "results", "results", emptyMap(), false, emptyList())
            )
        }
    }

    data class Custom(val __typename: String, val customFieldsRaw: List<CustomFieldsRaw>?) {
        companion object {
            /**
             * customFieldsRaw is nullable here, matching the List? property. Absent custom fields
             * differ from an empty list.
             */
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forList( "customFieldsRaw", "customFieldsRaw", emptyMap(),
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
         * Only a fragment entry is declared here, so the custom field data lives entirely in
         * customFieldItem.
         */
        data class Fragments(val customFieldItem: CustomFieldItem) {
            companion object {
                private val FIELDS = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    data class Image(val __typename: String, val url: String) {
        companion object {
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "url", "url", emptyMap(), false, emptyList())
            )
        }
    }

    data class Price(
        val __typename: String,
        val country: String?,
        val value: Value,
        val custom: Custom?
    ) {
        companion object {
            /**
             * country is nullable under the COUNTRY custom type, and custom may also be null.
             * value is always required.
             */
            private val FIELDS = arrayOf(
                q_2.forString("__typename", "__typename", null, false, null),
                q_2.forCustomType(
                    "country", "country", emptyMap(), true, CustomType.COUNTRY, emptyList()),
                q_2.forObject("value", "value", null, false, null),
                q_2.forObject("custom", "custom", null, true, null)
            )
        }
    }

    data class Result(
        val __typename: String,
        val channel: Channel?,
        val availability: Availability1
    ) {
        companion object {
            /**
             * channel may be null while availability is required. A result without a channel still
             * carries stock information.
             */
            private val FIELDS = arrayOf(
                q_2.forString("__typename", "__typename", null, false, null),
                q_2.forObject("channel", "channel", null, true, null),
                q_2.forObject("availability", "availability", null, false, null)
            )
        }
    }

    data class Value(val __typename: String, val fragments: Fragments) {
        /**
         * The price is nullable because the fragment is only read for "Money" values. Any other
         * value type leaves it null, so callers must handle that case.
         */
        data class Fragments(val price: PriceFragment?) {
            companion object {
                // The fragment only applies when the value is of type "Money".
                private val FIELDS = arrayOf(
                    q_2.forFragment( "__typename", "__typename",
                        listOf(
                            q_2.Condition.typeCondition("Money")
                        )
                    )
                )
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    companion object {
        /**
         * Entries follow the constructor's property order, and the boolean after each name is true
         * exactly where the property is nullable (sku, availability, prices). Keep both in step
         * when adding or reordering fields.
         */
        private val FIELDS = arrayOf(
            q_2.forString("__typename", "__typename", null, false, null),
            q_2.forInt("id", "id", null, false, null),
            q_2.forString("sku", "sku", null, true, null),
            q_2.forObject("availability", "availability", null, true, null),
            q_2.forList("images", "images", null, false, null),
            q_2.forList("prices", "prices", null, true, null),
            // Attribute names are taken from the "variantAttributes" query variable.
            q_2.forList(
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
}
