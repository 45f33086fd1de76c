/*
 * Defines an Apollo GraphQL mutation that sets the quantity of one cart line item and reads back
 * the updated cart. The instance holds the variable values. Variables turns them into a variable
 * map and marshalled JSON. composeRequestBody then joins that JSON with the query text, or with
 * the operation id when persisted queries are requested. On the way back, every parse overload
 * ends in SimpleOperationResponseParser, which uses ResponseMapper to build Data around a
 * CartResult read from the CTCartResult fragment.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * The constructor values are the mutation's variables: cartId and cartVersion pick the cart and
 * the version to update. lineItemId and quantity go into a single changeLineItemQuantity action,
 * and storeKey scopes the update. language picks localized names, and variantAttributes limits
 * which raw variant attributes come back. As a data class, only these seven values take part in
 * equals, hashCode and copy.
 */
data class ChangeCartItemMutation(
        val storeKey: String,
        val language: String,
        val cartId: String,
        val cartVersion: Long,
        val lineItemId: String,
        val quantity: Long,
        val variantAttributes: ArrayList<String>
) : Mutation<ChangeCartItemMutation.Data, ChangeCartItemMutation.Data, Operation.Variables> {
    /**
     * All four parse overloads end here. ByteString input is first written into a fresh okio
     * Buffer. The overloads without an adapters argument pass ScalarTypeAdapters.DEFAULT, so
     * custom scalars get only the default mappings there.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Sends the full query text with no automatic persisted query data. The no-argument overload
     * further down makes the same choice with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Created once per instance and bound to this object. Variables keeps only the reference and
     * reads the properties when asked, so it sees the values the primary constructor set. Because
     * it is not a constructor parameter, copy() builds a new Variables bound to the copy.
     */
    @Transient private val variables: app.cart.Variables = app.cart.Variables(this)

    companion object {
        // Minified once, when the companion is initialized. Every fragment the selection set
        // spreads is defined here. $language and $variantAttributes are used only inside those
        // fragments, and GraphQL requires every declared variable to be used. So removing a
        // fragment means checking the variable declarations too.
        val QUERY_TEXT: String = QueryDocumentMinifier.minify("mutation CTChangeCartItemMutation(\$storeKey: KeyReferenceInput!, \$language: Locale!, \$cartId: String!, \$cartVersion: Long!, \$lineItemId: String!, \$quantity: Long!, \$variantAttributes: [String!]!) {\n  updateMyCart(id: \$cartId, version: \$cartVersion, actions: [{ changeLineItemQuantity: {quantity: \$quantity, lineItemId: \$lineItemId} }], storeKey: \$storeKey) {\n    __typename\n    ...CTCartResult\n  }\n}\nfragment CTCartResult on Cart {\n  __typename\n  id\n  version\n  totalPrice {\n    __typename\n    ...Price\n  }\n  lineItems {\n    __typename\n    ...ItemDetail\n  }\n  customLineItems {\n    __typename\n    id\n    slug\n    totalPrice {\n      __typename\n      ...Price\n    }\n    name(acceptLanguage: [\$language, \"en\"])\n    discountedPricePerQuantity {\n      __typename\n      ...ItemDiscountDetail\n    }\n  }\n  custom {\n    __typename\n    customFieldsRaw {\n      __typename\n      ...CustomFieldItem\n    }\n  }\n  shippingInfo {\n    __typename\n    ...ShippingDetail\n  }\n  shippingAddress {\n    __typename\n    ...CartAddress\n  }\n  billingAddress {\n    __typename\n    ...CartAddress\n  }\n  discountCodes {\n    __typename\n    ...DiscountDetail\n  }\n  directDiscounts {\n    __typename\n    id\n    target {\n      __typename\n      type\n    }\n    value {\n      __typename\n      ... on AbsoluteDiscountValue {\n        money {\n          __typename\n          ...Price\n        }\n        type\n      }\n    }\n  }\n}\nfragment Price on Money {\n  __typename\n  centAmount\n  currencyCode\n}\nfragment ItemDetail on LineItem {\n  __typename\n  id\n  quantity\n  productId\n  productSlug(locale: \"en\")\n  name(acceptLanguage: [\$language, \"en\"])\n  price {\n    __typename\n    value {\n      __typename\n      ...Price\n    }\n  }\n  totalPrice {\n    __typename\n    ...Price\n  }\n  supplyChannel {\n    __typename\n    id\n  }\n  discountedPricePerQuantity {\n    __typename\n    ...ItemDiscountDetail\n  }\n  variant {\n    __typename\n    ...VariantDetail\n  }\n  state {\n    __typename\n    state {\n      __typename\n      name(locale: \$language)\n    }\n  }\n}\nfragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {\n  __typename\n  quantity\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        ...CartDiscountDetail\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n}\nfragment CartDiscountDetail on CartDiscount {\n  __typename\n  id\n  target {\n    __typename\n    type\n  }\n  name(acceptLanguage: [\"en\"])\n  value {\n    __typename\n    type\n    ... on AbsoluteDiscountValue {\n      money {\n        __typename\n        ...Price\n      }\n      type\n    }\n    ... on RelativeDiscountValue {\n      permyriad\n      type\n    }\n  }\n}\nfragment VariantDetail on ProductVariant {\n  __typename\n  id\n  sku\n  availability {\n    __typename\n    channels {\n      __typename\n      results {\n        __typename\n        channel {\n          __typename\n          id\n        }\n        availability {\n          __typename\n          isOnStock\n          availableQuantity\n        }\n      }\n    }\n  }\n  images {\n    __typename\n    url\n  }\n  prices {\n    __typename\n    country\n    value {\n      __typename\n      ...Price\n    }\n    custom {\n      __typename\n      customFieldsRaw {\n        __typename\n        ...CustomFieldItem\n      }\n    }\n  }\n  attributesRaw(includeNames: \$variantAttributes) {\n    __typename\n    name\n    value\n  }\n}\nfragment CustomFieldItem on RawCustomField {\n  __typename\n  name\n  value\n}\nfragment ShippingDetail on ShippingInfo {\n  __typename\n  shippingMethod {\n    __typename\n    id\n    key\n    name\n    localizedName(locale: \$language)\n    localizedDescription(locale: \$language)\n  }\n  price {\n    __typename\n    ...Price\n  }\n  shippingRate {\n    __typename\n    freeAbove {\n      __typename\n      ...Price\n    }\n    price {\n      __typename\n      ...Price\n    }\n  }\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        id\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n  deliveries {\n    __typename\n    items {\n      __typename\n      id\n      quantity\n    }\n    parcels {\n      __typename\n      items {\n        __typename\n        id\n      }\n      trackingData {\n        __typename\n        carrier\n        trackingId\n      }\n      custom {\n        __typename\n        customFieldsRaw {\n          __typename\n          ...CustomFieldItem\n        }\n      }\n    }\n  }\n}\nfragment CartAddress on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  email\n  streetName\n  streetNumber\n  additionalStreetInfo\n  postalCode\n  city\n  state\n  country\n  additionalAddressInfo\n}\nfragment DiscountDetail on DiscountCodeInfo {\n  __typename\n  state\n  discountCodeRef {\n    __typename\n    id\n    typeId\n  }\n  discountCode {\n    __typename\n    cartDiscounts {\n      __typename\n      ...CartDiscountDetail\n    }\n    code\n    description(acceptLanguage: [\$language])\n  }\n}")

        // This name must stay equal to the operation name written in QUERY_TEXT, since both
        // identify the same operation in the request.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CTChangeCartItemMutation"
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Constant id used for persisted queries; it does not depend on any constructor value.
     */
    override fun operationId(): String {
        return "4c6a2bd87d7337e8a05cb319335cced931f4ad2b3bbc23861de2cddd256efd60"
    }

    override fun queryDocument(): String {
        return QUERY_TEXT
    }

    /**
     * A new mapper per call; it holds no state, so nothing is shared between parses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseMapper()
    }

    /**
     * Data serves as both the response type and the wrapped type, so it passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * The flags choose whether the body carries persisted query data and whether it includes
     * QUERY_TEXT. The other two overloads fix them to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Replaces the generated data-class string. It prints the operation name with all seven
     * variables and leaves out the variables field.
     */
    override fun toString(): String {
        return "CTChangeCartItemMutation(storeKey=$storeKey, language=$language, cartId=$cartId, cartVersion=$cartVersion, lineItemId=$lineItemId, quantity=$quantity, variantAttributes=$variantAttributes)"
    }

    /**
     * updateMyCart is null when the response carries no cart, so callers must check it before
     * reading the cart result.
     */
    data class Data(val updateMyCart: UpdateMyCart?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // Holds one entry, read by ResponseMapper at index 0. The argument map repeats the
            // query's updateMyCart arguments, each value given as a variable name rather than a
            // value. Those names must therefore match the keys in Variables.valueMap. The true
            // flag marks the field as optional, which is why Data.updateMyCart is nullable.
            val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject( "updateMyCart", "updateMyCart", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "cartId"), "version" to mapOf("kind" to "Variable", "variableName" to "cartVersion"), "actions" to listOf(mapOf("changeLineItemQuantity" to mapOf("quantity" to mapOf("kind" to "Variable", "variableName" to "quantity"), "lineItemId" to mapOf("kind" to "Variable", "variableName" to "lineItemId")))), "storeKey" to mapOf("kind" to "Variable", "variableName" to "storeKey")), true, emptyList())
            )
        }
    }

    /**
     * Wraps the returned cart: __typename is the GraphQL type name, and fragments holds the parsed
     * cart data.
     */
    data class UpdateMyCart(val __typename: String, val fragments: Fragments) {

        companion object {
            /**
             * ResponseMapper reads only index 0 of this array, for __typename.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }

        /**
         * cTCartResult is the CartResult built from the CTCartResult fragment fields of the same
         * response object.
         */
        data class Fragments(val cTCartResult: CartResult) {

            companion object {
                /**
                 * A fragment field keyed on __typename, so the reader hands the whole current
                 * object to the CartResult constructor instead of a single value.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // readObject gives null when updateMyCart is null, and Data then holds null. Otherwise
            // both !! operators require __typename and the fragment result to be present. If
            // either is missing, a NullPointerException ends the whole parse instead of producing
            // a partial Data.
            val cart = reader.readObject<UpdateMyCart>(Data.FIELDS[0]) { UpdateMyCart(it.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(it.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { r -> CartResult(r) }!!)) }
            return Data(cart)
        }
    }
}
