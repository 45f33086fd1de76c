/*
 * Builds a GraphQL query for the orders under the "me" field and maps the JSON response into
 * nested data classes. The caller supplies only a language. Variables combines it with a fixed
 * limit of 50 and an empty attribute list to form the variable map sent alongside QUERY_DOCUMENT.
 * When parsing, the library is handed this operation and asks responseFieldMapper for Data.Mapper.
 * Data.Mapper reads "me", Me.Mapper reads "orders", Orders.Mapper reads each "results" entry, and
 * Result passes its reader on to OrderDetail for the fragment fields. Every mapper indexes its own
 * companion RESPONSE_FIELDS by position, so array order and read order must agree.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart2.OrderDetail
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Each instance is fixed to one language, and all other variables are constants, so two instances
 * with the same language send identical requests.
 */
class OrdersQuery(val language: String) :
        Query<OrdersQuery.Data, OrdersQuery.Data, Operation.Variables> {
    /**
     * Every parse overload ends here. The parser receives this operation, so it decodes the
     * response with the mapper returned by responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The bytes are copied into a fresh Buffer so that the BufferedSource overload can do the
     * decoding.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries as false and withQueryDocument as true, so the full query text is
     * included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun operationId(): String {
        return OPERATION_ID
    }
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }
    @Transient
    private val variables: Operation.Variables = Variables(this)
    override fun variables(): Operation.Variables {
        return variables
    }
    override fun name(): OperationName {
        return operationName
    }
    /**
     * Data is both the raw and the wrapped result type, so the value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }
    /**
     * Same flags as the adapter overload above, with the default scalar adapters filled in.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }
    /**
     * Used when a caller needs to choose whether to persist queries and whether to send the
     * document text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
    // limit is always 50 and variantAttributes always empty, so only language tells queries apart
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersQuery) return false
        return language == other.language
    }
    /**
     * Mixes the same constant values that toString prints, so queries that are equal by language
     * hash alike. With h as the language hash, this is (h*31 + 50)*31 + 1, because 50.hashCode()
     * is 50 and an empty list hashes to 1.
     */
    override fun hashCode(): Int {
        return (language.hashCode() * 31 + 50.hashCode()) * 31 + emptyList<String>().hashCode()
    }
    /**
     * For language "de" this returns "OrdersQuery(language=de, limit=50, variantAttributes=[])".
     */
    override fun toString(): String {
        return "OrdersQuery(language=" + language + ", limit=50, variantAttributes=" + emptyList<String>() + ")"
    }
    /**
     * Holds the values that fill $language, $limit and $variantAttributes in QUERY_DOCUMENT, keyed
     * by those names without the dollar sign.
     */
    class Variables(private val query: OrdersQuery) : Operation.Variables() {
        private val valueMap: MutableMap<String, Any>
        private val limit: Int
        private val variantAttributes: List<String>
        override fun valueMap(): Map<String, Any> {
            return valueMap
        }
        /**
         * The map is filled once here and never changed afterwards, so valueMap always returns
         * these three entries.
         */
        init {
            limit = 50
            variantAttributes = emptyList()
            valueMap = mutableMapOf()
            valueMap.put("language", query.language)
            valueMap.put("limit", limit)
            valueMap.put("variantAttributes", variantAttributes)
        }
    }
    /**
     * Root of the response tree. The non-null me means a response without that object cannot
     * produce a Data.
     */
    data class Data(val me: Me) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        class Mapper : ResponseFieldMapper<OrdersQuery.Data> {
            override fun map(reader: ResponseReader): OrdersQuery.Data {
                // The !! throws if "me" is absent or null, so a missing object fails the whole
                // parse instead of yielding a partial Data.
                val me = reader.readObject<Me>(RESPONSE_FIELDS[0]) { meReader -> Me.Mapper().map(meReader) }!!
                return Data(me)
            }
        }
        companion object {
            /**
             * Index 0 is the only entry, and the mapper above reads it.
             */
            val RESPONSE_FIELDS: Array<ResponseField>
            init {
                RESPONSE_FIELDS = arrayOf(ResponseField.forObject("me", "me", null, false, emptyList()))
            }
        }
    }
    /**
     * Holds the type name and the orders connection. The mapper reads them in that order from
     * RESPONSE_FIELDS[0] and [1].
     */
    data class Me(val __typename: String, val orders: Orders) {
        class Mapper : ResponseFieldMapper<OrdersQuery.Me> {
            override fun map(reader: ResponseReader): OrdersQuery.Me {
                // Both reads end in !!, so a null __typename or orders value throws while mapping.
                return Me(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject<Orders>(RESPONSE_FIELDS[1], object : ResponseReader.ObjectReader<Orders> {
                    override fun read(reader: ResponseReader): Orders {
                        return Orders.Mapper().map(reader)
                    }
                })!!)
            }
        }
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField>
            init {
                // The orders argument map mirrors the query text: a constant sort list, plus a
                // limit given as a reference to the "limit" variable rather than the literal 50.
                RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forObject("orders", "orders", mapOf("sort" to listOf("custom.fields.order_created_at desc"), "limit" to mapOf("kind" to "Variable", "variableName" to "limit")), false, emptyList()))
            }
        }
    }
    /**
     * An empty "results" array gives an empty list. A null array fails the !! below.
     */
    data class Orders(val __typename: String, val results: List<Result>) {
        class Mapper : ResponseFieldMapper<OrdersQuery.Orders> {
            override fun map(reader: ResponseReader): OrdersQuery.Orders {
                // Each list item is read as an object and handed to Result.Mapper. The trailing
                // map { it!! } throws on any null element, so results never contains nulls.
                return Orders(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList<Result>(RESPONSE_FIELDS[1], object : ResponseReader.ListReader<Result> {
                    override fun read(listItemReader: ResponseReader.ListItemReader): Result {
                        return listItemReader.readObject(object : ResponseReader.ObjectReader<Result> {
                            override fun read(reader: ResponseReader): Result {
                                return Result.Mapper().map(reader)
                            }
                        })
                    }
                })!!.map { it!! })
            }
        }
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField>
            init {
                RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forList("results", "results", null, false, emptyList()))
            }
        }
    }
    /**
     * One order entry. Its fields live in fragments, because the query selects them through the
     * OrderDetail fragment.
     */
    data class Result(val __typename: String, val fragments: Fragments) {
        data class Fragments(val orderDetail: OrderDetail) {
            class Mapper : ResponseFieldMapper<OrdersQuery.Result.Fragments> {
                override fun map(reader: ResponseReader): OrdersQuery.Result.Fragments {
                    // OrderDetail is built from the same reader that Result uses, so the
                    // fragment's fields come from the same JSON object as this entry's __typename.
                    return Fragments(OrderDetail(reader)!!)
                }
            }
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField>
                init {
                    RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
                }
            }
        }
        class Mapper : ResponseFieldMapper<OrdersQuery.Result> {
            override fun map(reader: ResponseReader): OrdersQuery.Result {
                // Reads __typename through index 0 first, then passes the same reader to the
                // fragment mapper for the remaining fields of that object.
                return Result(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.Mapper().map(reader))
            }
        }
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField>
            init {
                // Both entries describe the same __typename string field, and the mapper above
                // reads only index 0.
                RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forString("__typename", "__typename", null, false, emptyList()))
            }
        }
    }
    /**
     * Static data shared by every instance: the operation id, the minified query text and the
     * operation name.
     */
    companion object {
        val OPERATION_ID: String
        val QUERY_DOCUMENT: String
        val operationName: OperationName
        init {
            // Returned by operationId and kept as a fixed constant. The library's request composer
            // may use it when persisted queries are turned on.
            OPERATION_ID = "82e71b2a18d910150b7255b44f3b1870bbdca0447b5a7d2421b0ecebd3153cd0"
            // The query declares three variables. $limit limits orders. $language feeds localized
            // names and descriptions, some with "en" as a second choice. $variantAttributes is
            // passed to attributesRaw(includeNames:). Every fragment the query text uses is
            // defined inside this same string, and the result is minified once when the class
            // loads.
            QUERY_DOCUMENT = QueryDocumentMinifier.minify("query OrdersQuery(\$language: Locale!, \$limit: Int!, \$variantAttributes: [String!]!) {\n  me {\n    __typename\n    orders(sort: [\"custom.fields.order_created_at desc\"], limit: \$limit) {\n      __typename\n      results {\n        __typename\n        ...OrderDetail\n      }\n    }\n  }\n}\nfragment OrderDetail on Order {\n  __typename\n  orderNumber\n  createdAt\n  orderState\n  paymentState\n  customer {\n    __typename\n    email\n    firstName\n    lastName\n    addresses {\n      __typename\n      phone\n      mobile\n      email\n    }\n  }\n  totalPrice {\n    __typename\n    ...Price\n  }\n  taxedPrice {\n    __typename\n    totalNet {\n      __typename\n      ...Price\n    }\n    totalGross {\n      __typename\n      ...Price\n    }\n    totalTax {\n      __typename\n      ...Price\n    }\n  }\n  paymentInfo {\n    __typename\n    payments {\n      __typename\n      paymentStatus {\n        __typename\n        interfaceCode\n        interfaceText\n      }\n      paymentMethodInfo {\n        __typename\n        method\n        name(acceptLanguage: [\$language, \"en\"])\n      }\n    }\n  }\n  shippingAddress {\n    __typename\n    ...CartAddress\n  }\n  billingAddress {\n    __typename\n    ...CartAddress\n  }\n  shipmentState\n  shippingInfo {\n    __typename\n    ...ShippingDetail\n  }\n  returnInfo {\n    __typename\n    items {\n      __typename\n      id\n      shipmentState\n    }\n    returnDate\n    returnTrackingId\n  }\n  custom {\n    __typename\n    customFieldsRaw {\n      __typename\n      ...CustomFieldItem\n    }\n  }\n  discountCodes {\n    __typename\n    ...DiscountDetail\n  }\n  lineItems {\n    __typename\n    ...ItemDetail\n  }\n  customLineItems {\n    __typename\n    ...CustomItemDetail\n  }\n  directDiscounts {\n    __typename\n    id\n    target {\n      __typename\n      type\n    }\n  }\n}\nfragment Price on Money {\n  __typename\n  centAmount\n  currencyCode\n}\nfragment CartAddress on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  email\n  streetName\n  streetNumber\n  additionalStreetInfo\n  postalCode\n  city\n  state\n  country\n  additionalAddressInfo\n}\nfragment ShippingDetail on ShippingInfo {\n  __typename\n  shippingMethod {\n    __typename\n    id\n    key\n    name\n    localizedName(locale: \$language)\n    localizedDescription(locale: \$language)\n  }\n  price {\n    __typename\n    ...Price\n  }\n  shippingRate {\n    __typename\n    freeAbove {\n      __typename\n      ...Price\n    }\n    price {\n      __typename\n      ...Price\n    }\n  }\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        id\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n  deliveries {\n    __typename\n    items {\n      __typename\n      id\n      quantity\n    }\n    parcels {\n      __typename\n      items {\n        __typename\n        id\n      }\n      trackingData {\n        __typename\n        carrier\n        trackingId\n      }\n      custom {\n        __typename\n        customFieldsRaw {\n          __typename\n          ...CustomFieldItem\n        }\n      }\n    }\n  }\n}\nfragment CustomFieldItem on RawCustomField {\n  __typename\n  name\n  value\n}\nfragment DiscountDetail on DiscountCodeInfo {\n  __typename\n  state\n  discountCodeRef {\n    __typename\n    id\n    typeId\n  }\n  discountCode {\n    __typename\n    cartDiscounts {\n      __typename\n      ...CartDiscountDetail\n    }\n    code\n    description(acceptLanguage: [\$language])\n  }\n}\nfragment CartDiscountDetail on CartDiscount {\n  __typename\n  id\n  target {\n    __typename\n    type\n  }\n  name(acceptLanguage: [\"en\"])\n  value {\n    __typename\n    type\n    ... on AbsoluteDiscountValue {\n      money {\n        __typename\n        ...Price\n      }\n      type\n    }\n    ... on RelativeDiscountValue {\n      permyriad\n      type\n    }\n  }\n}\nfragment ItemDetail on LineItem {\n  __typename\n  id\n  quantity\n  productId\n  productSlug(locale: \"en\")\n  name(acceptLanguage: [\$language, \"en\"])\n  price {\n    __typename\n    value {\n      __typename\n      ...Price\n    }\n  }\n  totalPrice {\n    __typename\n    ...Price\n  }\n  supplyChannel {\n    __typename\n    id\n  }\n  discountedPricePerQuantity {\n    __typename\n    ...ItemDiscountDetail\n  }\n  variant {\n    __typename\n    ...VariantDetail\n  }\n  state {\n    __typename\n    state {\n      __typename\n      name(locale: \$language)\n    }\n  }\n}\nfragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {\n  __typename\n  quantity\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        ...CartDiscountDetail\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n}\nfragment VariantDetail on ProductVariant {\n  __typename\n  id\n  sku\n  availability {\n    __typename\n    channels {\n      __typename\n      results {\n        __typename\n        channel {\n          __typename\n          id\n        }\n        availability {\n          __typename\n          isOnStock\n          availableQuantity\n        }\n      }\n    }\n  }\n  images {\n    __typename\n    url\n  }\n  prices {\n    __typename\n    country\n    value {\n      __typename\n      ...Price\n    }\n    custom {\n      __typename\n      customFieldsRaw {\n        __typename\n        ...CustomFieldItem\n      }\n    }\n  }\n  attributesRaw(includeNames: \$variantAttributes) {\n    __typename\n    name\n    value\n  }\n}\nfragment CustomItemDetail on CustomLineItem {\n  __typename\n  id\n  slug\n  totalPrice {\n    __typename\n    ...Price\n  }\n  name(locale: \"en\")\n  discountedPricePerQuantity {\n    __typename\n    ...ItemDiscountDetail\n  }\n}")
            // Returns "OrdersQuery", which matches the operation name declared at the start of
            // QUERY_DOCUMENT.
            operationName = object : OperationName {
                override fun name(): String {
                    return "OrdersQuery"
                }
            }
        }
    }
}
