/*
 * Defines one GraphQL mutation that, in a single updateMyCart call, sets a cart's shipping method
 * and shipping address and then requests a recalculation with product data updated. It returns the
 * cart fields selected by the CTCartResult fragment. The constructor values become request
 * variables through ShippingMethodAndAddressVariables, which the request body composers read
 * together with DOCUMENT. Responses go from the parse overloads into
 * SimpleOperationResponseParser, which drives UpdateMyCartMapper over the fields tables in Data
 * and UpdateMyCart. The arguments recorded in Data.fields and the text in DOCUMENT describe the
 * same call and must change together.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.cart.input.AddressInput
import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import java.util.Collections as ReferFriendFactory
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * cartVersion is sent as the version argument of updateMyCart. storeKey, language and
 * variantAttributes feed the store key, the localized names and the attributesRaw filter in the
 * document. shippingAddress and shippingMethod are Apollo Input wrappers: an Input that is not
 * defined leaves the variable out, while a defined Input holding null sends it as null. Because
 * this is a data class, equality covers only these seven constructor values and not the derived
 * variables field.
 */
data class CTSetShippingMethodAndAddressMutation(
        val storeKey: String,
        val language: String,
        val cartId: String,
        val cartVersion: Long,
        val shippingAddress: Input<AddressInput>,
        val shippingMethod: Input<ResourceIdentifierInput>,
        val variantAttributes: ArrayList<String>
) : Mutation<CTSetShippingMethodAndAddressMutation.Data, CTSetShippingMethodAndAddressMutation.Data,
    Operation.Variables> {
    /**
     * Every parse overload ends here. ByteString inputs are written into an okio Buffer, and the
     * forms without adapters use ScalarTypeAdapters.DEFAULT. SimpleOperationResponseParser then
     * reads the JSON with responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument
     * to true, so the full DOCUMENT text goes into the body. The three-argument overload lets the
     * caller pick both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Fixed identifier for this operation, returned unchanged on every call and available to the
     * request composer for persisted-query requests.
     */
    override fun operationId(): String = "b062e248d5717338116605669afec48e4bee1618cca73b54de4be4d432f8862a"

    override fun queryDocument(): String = DOCUMENT

    /**
     * Data and the wrapped type are the same class, so the parsed value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = operationName

    /**
     * A new mapper is built on each call; it holds no state, so instances are interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = UpdateMyCartMapper()

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val variables: ShippingMethodAndAddressVariables = ShippingMethodAndAddressVariables(this)

    /**
     * Payload of updateMyCart: the server's __typename plus the cart fields parsed through the
     * CartResult fragment.
     */
    data class UpdateMyCart(
            val __typename: String,

            val fragments: Fragments
    ) {
        companion object {
            /**
             * UpdateMyCartMapper reads __typename through index 0 of this table. The field is
             * non-optional, so a null value there fails the !! in the mapper with a
             * NullPointerException.
             */
            val fields: Array<ResponseField> =
                    arrayOf(
                            ResponseField.forString(
                                    responseName = "__typename",
                                    fieldName = "__typename",
                                    arguments = emptyMap(),
                                    optional = false,
                                    conditions = emptyList()
                            ),
                            ResponseField.forString(
                                    responseName = "__typename",
                                    fieldName = "__typename",
                                    arguments = emptyMap(),
                                    optional = false,
                                    conditions = emptyList()
                            )
                    )
        }

        // Holds the CartResult read from the same nested reader as the surrounding __typename; no
        // separate field is read for it here.
        data class Fragments(
                val cTCartResult: CartResult
        ) {
            companion object {
                val fields: Array<ResponseField> =
                        arrayOf(
                                ResponseField.forFragment(
                                        responseName = "__typename",
                                        fieldName = "__typename",
                                        conditions = emptyList()
                                )
                        )
            }
        }
    }

    /**
     * Root of the response. updateMyCart is nullable because its field is marked optional, so a
     * null from the server yields Data(null) rather than an error.
     */
    data class Data(
            val updateMyCart: UpdateMyCart?
    ) : Operation.Data {
        /**
         * Converting back to response form is delegated to ResponseDataMarshaller, given this
         * object.
         */
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Mirrors the updateMyCart call in DOCUMENT. id, version and storeKey refer to
            // variables by name. actions is a list of three one-entry maps in the same order as
            // the document: setShippingMethod, setShippingAddress, then recalculate. Apollo
            // resolves these variable references against variables(), so a renamed variable must
            // be changed here, in DOCUMENT and in the variables class together.
            val fields: Array<ResponseField> =
                    arrayOf(
                            ResponseField.forObject(
                                    responseName = "updateMyCart",
                                    fieldName = "updateMyCart",
                                    arguments = mapOf("id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
                                            "version" to mapOf("kind" to "Variable", "variableName" to "cartVersion"),
                                            "actions" to listOf(
                                                    ReferFriendFactory.singletonMap("setShippingMethod",
                                                            ReferFriendFactory.singletonMap("shippingMethod", mapOf("kind" to "Variable", "variableName" to "shippingMethod"))
                                                    ),
                                                    ReferFriendFactory.singletonMap("setShippingAddress",
                                                            ReferFriendFactory.singletonMap("address", mapOf("kind" to "Variable", "variableName" to "shippingAddress"))
                                                    ),
                                                    ReferFriendFactory.singletonMap("recalculate",
                                                            mapOf("updateProductData" to "true")
                                                    )
                                            ),
                                            "storeKey" to mapOf("kind" to "Variable", "variableName" to "storeKey")),
                                    optional = true,
                                    conditions = emptyList()
                            )
                    )
        }
    }

    class UpdateMyCartMapper : ResponseFieldMapper<Data> {
        /**
         * Reads the updateMyCart object through Data.fields[0]. A null object gives Data(null)
         * without running the lambda. Inside the lambda, __typename comes from
         * UpdateMyCart.fields[0] and must be present. CartResult.invoke then reads the fragment's
         * fields from the same nested reader.
         */
        override fun map(reader: ResponseReader): Data = Data(
                updateMyCart = reader.readObject<UpdateMyCart>(Data.fields[0]) { reader ->
                    UpdateMyCart(
                            __typename = reader.readString(UpdateMyCart.fields[0])!!,
                            fragments = UpdateMyCart.Fragments(
                                    cTCartResult = CartResult.invoke(reader)
                            )
                    )
                }
        )
    }

    companion object {
        /**
         * Query text, minified once when the companion is initialized. It declares all seven
         * variables. language and variantAttributes are used only inside the fragments, for
         * localized names and descriptions and for the attributesRaw includeNames filter. The
         * fields selected here are what CartResult has to parse.
         */
        val DOCUMENT: String = QueryDocumentMinifier.minify("mutation CTSetShippingMethodAndAddressMutation(\$storeKey: KeyReferenceInput!, \$language: Locale!, \$cartId: String!, \$cartVersion: Long!, \$shippingAddress: AddressInput, \$shippingMethod: ResourceIdentifierInput, \$variantAttributes: [String!]!) {\n  updateMyCart(id: \$cartId, version: \$cartVersion, actions: [{ setShippingMethod: { shippingMethod: \$shippingMethod } }, { setShippingAddress: { address: \$shippingAddress } }, { recalculate: { updateProductData: true } }], storeKey: \$storeKey) {\n    __typename\n    ...CTCartResult\n  }\n}\nfragment CTCartResult on Cart {\n  __typename\n  id\n  version\n  totalPrice {\n    __typename\n    ...Price\n  }\n  lineItems {\n    __typename\n    ...ItemDetail\n  }\n  customLineItems {\n    __typename\n    id\n    slug\n    totalPrice {\n      __typename\n      ...Price\n    }\n    name(acceptLanguage: [\$language, \"en\"])\n    discountedPricePerQuantity {\n      __typename\n      ...ItemDiscountDetail\n    }\n  }\n  custom {\n    __typename\n    customFieldsRaw {\n      __typename\n      ...CustomFieldItem\n    }\n  }\n  shippingInfo {\n    __typename\n    ...ShippingDetail\n  }\n  shippingAddress {\n    __typename\n    ...CartAddress\n  }\n  billingAddress {\n    __typename\n    ...CartAddress\n  }\n  discountCodes {\n    __typename\n    ...DiscountDetail\n  }\n  directDiscounts {\n    __typename\n    id\n    target {\n      __typename\n      type\n    }\n    value {\n      __typename\n      ... on AbsoluteDiscountValue {\n        money {\n          __typename\n          ...Price\n        }\n        type\n      }\n    }\n  }\n}\nfragment Price on Money {\n  __typename\n  centAmount\n  currencyCode\n}\nfragment ItemDetail on LineItem {\n  __typename\n  id\n  quantity\n  productId\n  productSlug(locale: \"en\")\n  name(acceptLanguage: [\$language, \"en\"])\n  price {\n    __typename\n    value {\n      __typename\n      ...Price\n    }\n  }\n  totalPrice {\n    __typename\n    ...Price\n  }\n  supplyChannel {\n    __typename\n    id\n  }\n  discountedPricePerQuantity {\n    __typename\n    ...ItemDiscountDetail\n  }\n  variant {\n    __typename\n    ...VariantDetail\n  }\n  state {\n    __typename\n    state {\n      __typename\n      name(locale: \$language)\n    }\n  }\n}\nfragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {\n  __typename\n  quantity\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        ...CartDiscountDetail\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n}\nfragment CartDiscountDetail on CartDiscount {\n  __typename\n  id\n  target {\n    __typename\n    type\n  }\n  name(acceptLanguage: [\"en\"])\n  value {\n    __typename\n    type\n    ... on AbsoluteDiscountValue {\n      money {\n        __typename\n        ...Price\n      }\n      type\n    }\n    ... on RelativeDiscountValue {\n      permyriad\n      type\n    }\n  }\n}\nfragment VariantDetail on ProductVariant {\n  __typename\n  id\n  sku\n  availability {\n    __typename\n    channels {\n      __typename\n      results {\n        __typename\n        channel {\n          __typename\n          id\n        }\n        availability {\n          __typename\n          isOnStock\n          availableQuantity\n        }\n      }\n    }\n  }\n  images {\n    __typename\n    url\n  }\n  prices {\n    __typename\n    country\n    value {\n      __typename\n      ...Price\n    }\n    custom {\n      __typename\n      customFieldsRaw {\n        __typename\n        ...CustomFieldItem\n      }\n    }\n  }\n  attributesRaw(includeNames: \$variantAttributes) {\n    __typename\n    name\n    value\n  }\n}\nfragment CustomFieldItem on RawCustomField {\n  __typename\n  name\n  value\n}\nfragment ShippingDetail on ShippingInfo {\n  __typename\n  shippingMethod {\n    __typename\n    id\n    key\n    name\n    localizedName(locale: \$language)\n    localizedDescription(locale: \$language)\n  }\n  price {\n    __typename\n    ...Price\n  }\n  shippingRate {\n    __typename\n    freeAbove {\n      __typename\n      ...Price\n    }\n    price {\n      __typename\n      ...Price\n    }\n  }\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        id\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n  deliveries {\n    __typename\n    items {\n      __typename\n      id\n      quantity\n    }\n    parcels {\n      __typename\n      items {\n        __typename\n        id\n      }\n      trackingData {\n        __typename\n        carrier\n        trackingId\n      }\n      custom {\n        __typename\n        customFieldsRaw {\n          __typename\n          ...CustomFieldItem\n        }\n      }\n    }\n  }\n}\nfragment CartAddress on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  email\n  streetName\n  streetNumber\n  additionalStreetInfo\n  postalCode\n  city\n  state\n  country\n  additionalAddressInfo\n}\nfragment DiscountDetail on DiscountCodeInfo {\n  __typename\n  state\n  discountCodeRef {\n    __typename\n    id\n    typeId\n  }\n  discountCode {\n    __typename\n    cartDiscounts {\n      __typename\n      ...CartDiscountDetail\n    }\n    code\n    description(acceptLanguage: [\$language])\n  }\n}")

        /**
         * Single shared name reported by every instance; it matches the mutation name inside
         * DOCUMENT.
         */
        val operationName: OperationName = object : OperationName {
            override fun name(): String = "CTSetShippingMethodAndAddressMutation"
        }
    }
}
