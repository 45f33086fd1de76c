/*
 * Defines a GraphQL mutation for the Apollo runtime that creates a cart from the constructor
 * values and reads back the created cart. The constructor values feed CreateCartVariables, which
 * serializes them into the request body that composeRequestBody builds alongside the minified
 * QUERY_DOCUMENT or OPERATION_ID. On the way back, the parse overloads hand the response to
 * SimpleOperationResponseParser, which drives Mapper. Mapper reads the createMyCart object, its
 * __typename and the CTCartResult fragment into Data, CreateMyCart and Fragments. The
 * responseFields arrays serve both reading and writing, so their order and argument trees must
 * stay in step with the query text.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Create Cart Mutation.
 */
class CreateCartMutation(
        val language: String,
        val currency: String,
        val storeKey: String,
        val country: Input<String>,
        val shippingCountry: String,
        val shippingMethod: Input<ResourceIdentifierInput>,
        val variantAttributes: List<String>,
        val customerEmail: Input<String>
) : Mutation<CreateCartMutation.Data, CreateCartMutation.Data, Operation.Variables> {
    /**
     * Main parse entry: the parser reads the JSON response and uses this operation's
     * responseFieldMapper and wrapData to build the typed Data, and every other parse overload
     * ends up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the ByteString into a fresh okio Buffer so the BufferedSource overload above can read
     * it.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * This overload and the next fall back to ScalarTypeAdapters.DEFAULT when the caller supplies
     * no adapters for custom scalars.
     */
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Builds the body without automatic persisted queries (false) and with the query document
     * included (true); only the scalar adapters are left to the caller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Built once per instance from this operation. CreateCartVariables keeps a reference to the
     * mutation and reads its val properties only when asked, so it reflects the constructor
     * values. Marked transient, so Java serialization skips this field.
     */
    @Transient
    private val variables: Operation.Variables = CreateCartVariables(this)

    /**
     * Returned unchanged; OperationRequestBodyComposer puts it into the request body when
     * automatic persisted queries are requested.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    /**
     * No-argument body: the same false/true flags as the one-argument overload, with the default
     * scalar adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
    /**
     * General form that the other composeRequestBody overloads delegate to: autoPersistQueries
     * adds the operation id to the body, and withQueryDocument decides whether the document text
     * is sent.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Returns a new Mapper on each call; Mapper holds no state, so instances are interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Mapper()
    /**
     * Data is both the raw and the wrapped result type of this operation, so the parsed value
     * passes through unchanged, null included.
     */
    override fun wrapData(underlying: Data?): Data? = underlying
    override fun variables(): Operation.Variables = variables

    /**
     * Two mutations are equal when all eight constructor values are equal, so separate instances
     * built from the same inputs compare equal. The Input wrappers are compared with their own
     * equals, which Apollo defines over the defined flag and value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateCartMutation) return false

        return language == other.language &&
                currency == other.currency &&
                storeKey == other.storeKey &&
                country == other.country &&
                shippingCountry == other.shippingCountry &&
                shippingMethod == other.shippingMethod &&
                variantAttributes == other.variantAttributes &&
                customerEmail == other.customerEmail
    }

    /**
     * Starts from the language hash and folds in the other seven values in the same order equals
     * compares them, so equal mutations hash alike. Example: if language hashed to 1 and currency
     * to 2, the first step gives 1 * 31 + 2 = 33. Int overflow in the multiplication simply wraps
     * around.
     */
    override fun hashCode(): Int =
            language.hashCode()
                    .combine(currency)
                    .combine(storeKey)
                    .combine(country)
                    .combine(shippingCountry)
                    .combine(shippingMethod)
                    .combine(variantAttributes)
                    .combine(customerEmail)

    /**
     * The printed name is the GraphQL operation name from OPERATION_NAME, not the Kotlin class
     * name.
     */
    override fun toString(): String {
        return "CTCreateCartMutation(language=" + this.language + ", currency=" + this.currency + ", storeKey=" + this.storeKey + ", country=" + this.country + ", shippingCountry=" + this.shippingCountry + ", shippingMethod=" + this.shippingMethod + ", variantAttributes=" + this.variantAttributes + ", customerEmail=" + this.customerEmail + ")"
    }

    /**
     * Shared by every instance: the document is minified once, when the companion is initialised,
     * and a single OperationName object is reused.
     */
    companion object {
        const val OPERATION_ID = "28b98b79f2033a12e2166c2ba083c3c1fca110bc96a69e32417b2f755cef6bb1"
        /**
         * Every $variable in this text must match a key written by CreateCartVariables and a
         * variable marker in Data.responseFields; renaming one side alone breaks the request.
         * inventoryMode TrackOnly is fixed text, not a variable. $language is not an argument of
         * createMyCart; the fragments use it in localized names, where it is listed before "en" in
         * several acceptLanguage arguments. $variantAttributes is passed to attributesRaw as
         * includeNames.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CTCreateCartMutation(\$language: Locale!, \$currency: Currency!, \$storeKey: KeyReferenceInput!, \$country: Country, \$shippingCountry: Country!, \$shippingMethod: ResourceIdentifierInput, \$variantAttributes: [String!]!, \$customerEmail: String) {\n" +
                "  createMyCart(draft: {inventoryMode: TrackOnly, currency: \$currency, country: \$country, shippingMethod: \$shippingMethod, shippingAddress: {country: \$shippingCountry}, customerEmail: \$customerEmail}, storeKey: \$storeKey) {\n" +
                "    __typename\n" +
                "    ...CTCartResult\n" +
                "  }\n" +
                "}\n" +
                "fragment CTCartResult on Cart {\n" +
                "  __typename\n" +
                "  id\n" +
                "  version\n" +
                "  totalPrice {\n" +
                "    __typename\n" +
                "    ...Price\n" +
                "  }\n" +
                "  lineItems {\n" +
                "    __typename\n" +
                "    ...ItemDetail\n" +
                "  }\n" +
                "  customLineItems {\n" +
                "    __typename\n" +
                "    id\n" +
                "    slug\n" +
                "    totalPrice {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "    name(acceptLanguage: [\$language, \"en\"])\n" +
                "    discountedPricePerQuantity {\n" +
                "      __typename\n" +
                "      ...ItemDiscountDetail\n" +
                "    }\n" +
                "  }\n" +
                "  custom {\n" +
                "    __typename\n" +
                "    customFieldsRaw {\n" +
                "      __typename\n" +
                "      ...CustomFieldItem\n" +
                "    }\n" +
                "  }\n" +
                "  shippingInfo {\n" +
                "    __typename\n" +
                "    ...ShippingDetail\n" +
                "  }\n" +
                "  shippingAddress {\n" +
                "    __typename\n" +
                "    ...CartAddress\n" +
                "  }\n" +
                "  billingAddress {\n" +
                "    __typename\n" +
                "    ...CartAddress\n" +
                "  }\n" +
                "  discountCodes {\n" +
                "    __typename\n" +
                "    ...DiscountDetail\n" +
                "  }\n" +
                "  directDiscounts {\n" +
                "    __typename\n" +
                "    id\n" +
                "    target {\n" +
                "      __typename\n" +
                "      type\n" +
                "    }\n" +
                "    value {\n" +
                "      __typename\n" +
                "      ... on AbsoluteDiscountValue {\n" +
                "        money {\n" +
                "          __typename\n" +
                "          ...Price\n" +
                "        }\n" +
                "        type\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment Price on Money {\n" +
                "  __typename\n" +
                "  centAmount\n" +
                "  currencyCode\n" +
                "}\n" +
                "fragment ItemDetail on LineItem {\n" +
                "  __typename\n" +
                "  id\n" +
                "  quantity\n" +
                "  productId\n" +
                "  productSlug(locale: \"en\")\n" +
                "  name(acceptLanguage: [\$language, \"en\"])\n" +
                "  price {\n" +
                "    __typename\n" +
                "    value {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "  }\n" +
                "  totalPrice {\n" +
                "    __typename\n" +
                "    ...Price\n" +
                "  }\n" +
                "  supplyChannel {\n" +
                "    __typename\n" +
                "    id\n" +
                "  }\n" +
                "  discountedPricePerQuantity {\n" +
                "    __typename\n" +
                "    ...ItemDiscountDetail\n" +
                "  }\n" +
                "  variant {\n" +
                "    __typename\n" +
                "    ...VariantDetail\n" +
                "  }\n" +
                "  state {\n" +
                "    __typename\n" +
                "    state {\n" +
                "      __typename\n" +
                "      name(locale: \$language)\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {\n" +
                "  __typename\n" +
                "  quantity\n" +
                "  discountedPrice {\n" +
                "    __typename\n" +
                "    includedDiscounts {\n" +
                "      __typename\n" +
                "      discount {\n" +
                "        __typename\n" +
                "        ...CartDiscountDetail\n" +
                "      }\n" +
                "      discountedAmount {\n" +
                "        __typename\n" +
                "        ...Price\n" +
                "      }\n" +
                "    }\n" +
                "    value {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment CartDiscountDetail on CartDiscount {\n" +
                "  __typename\n" +
                "  id\n" +
                "  target {\n" +
                "    __typename\n" +
                "    type\n" +
                "  }\n" +
                "  name(acceptLanguage: [\"en\"])\n" +
                "  value {\n" +
                "    __typename\n" +
                "    type\n" +
                "    ... on AbsoluteDiscountValue {\n" +
                "      money {\n" +
                "        __typename\n" +
                "        ...Price\n" +
                "      }\n" +
                "      type\n" +
                "    }\n" +
                "    ... on RelativeDiscountValue {\n" +
                "      permyriad\n" +
                "      type\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment VariantDetail on ProductVariant {\n" +
                "  __typename\n" +
                "  id\n" +
                "  sku\n" +
                "  availability {\n" +
                "    __typename\n" +
                "    channels {\n" +
                "      __typename\n" +
                "      results {\n" +
                "        __typename\n" +
                "        channel {\n" +
                "          __typename\n" +
                "          id\n" +
                "        }\n" +
                "        availability {\n" +
                "          __typename\n" +
                "          isOnStock\n" +
                "          availableQuantity\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  images {\n" +
                "    __typename\n" +
                "    url\n" +
                "  }\n" +
                "  prices {\n" +
                "    __typename\n" +
                "    country\n" +
                "    value {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "    custom {\n" +
                "      __typename\n" +
                "      customFieldsRaw {\n" +
                "        __typename\n" +
                "        ...CustomFieldItem\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "  attributesRaw(includeNames: \$variantAttributes) {\n" +
                "    __typename\n" +
                "    name\n" +
                "    value\n" +
                "  }\n" +
                "}\n" +
                "fragment CustomFieldItem on RawCustomField {\n" +
                "  __typename\n" +
                "  name\n" +
                "  value\n" +
                "}\n" +
                "fragment ShippingDetail on ShippingInfo {\n" +
                "  __typename\n" +
                "  shippingMethod {\n" +
                "    __typename\n" +
                "    id\n" +
                "    key\n" +
                "    name\n" +
                "    localizedName(locale: \$language)\n" +
                "    localizedDescription(locale: \$language)\n" +
                "  }\n" +
                "  price {\n" +
                "    __typename\n" +
                "    ...Price\n" +
                "  }\n" +
                "  shippingRate {\n" +
                "    __typename\n" +
                "    freeAbove {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "    price {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "  }\n" +
                "  discountedPrice {\n" +
                "    __typename\n" +
                "    includedDiscounts {\n" +
                "      __typename\n" +
                "      discount {\n" +
                "        __typename\n" +
                "        id\n" +
                "      }\n" +
                "      discountedAmount {\n" +
                "        __typename\n" +
                "        ...Price\n" +
                "      }\n" +
                "    }\n" +
                "    value {\n" +
                "      __typename\n" +
                "      ...Price\n" +
                "    }\n" +
                "  }\n" +
                "  deliveries {\n" +
                "    __typename\n" +
                "    items {\n" +
                "      __typename\n" +
                "      id\n" +
                "      quantity\n" +
                "    }\n" +
                "    parcels {\n" +
                "      __typename\n" +
                "      items {\n" +
                "        __typename\n" +
                "        id\n" +
                "      }\n" +
                "      trackingData {\n" +
                "        __typename\n" +
                "        carrier\n" +
                "        trackingId\n" +
                "      }\n" +
                "      custom {\n" +
                "        __typename\n" +
                "        customFieldsRaw {\n" +
                "          __typename\n" +
                "          ...CustomFieldItem\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment CartAddress on Address {\n" +
                "  __typename\n" +
                "  firstName\n" +
                "  lastName\n" +
                "  phone\n" +
                "  email\n" +
                "  streetName\n" +
                "  streetNumber\n" +
                "  additionalStreetInfo\n" +
                "  postalCode\n" +
                "  city\n" +
                "  state\n" +
                "  country\n" +
                "  additionalAddressInfo\n" +
                "}\n" +
                "fragment DiscountDetail on DiscountCodeInfo {\n" +
                "  __typename\n" +
                "  state\n" +
                "  discountCodeRef {\n" +
                "    __typename\n" +
                "    id\n" +
                "    typeId\n" +
                "  }\n" +
                "  discountCode {\n" +
                "    __typename\n" +
                "    cartDiscounts {\n" +
                "      __typename\n" +
                "      ...CartDiscountDetail\n" +
                "    }\n" +
                "    code\n" +
                "    description(acceptLanguage: [\$language])\n" +
                "  }\n" +
                "}")
        /**
         * The name returned here matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CTCreateCartMutation"
        }
    }

    /**
     * Root of the parsed response; createMyCart is null when the response carries null for that
     * field.
     */
    data class Data(val createMyCart: CreateMyCart?) : Operation.Data {
        /**
         * Writes the single root field back through a ResponseWriter, for example into a
         * normalized cache; a null cart is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeObject(responseFields[0], createMyCart?.marshaller()) }

        companion object {
            /**
             * Describes the createMyCart field: its response and field name, then an argument tree
             * copied from the mutation text in which each variable marker is resolved against the
             * operation's variables, and true for an optional field. The tree must mirror the
             * draft in QUERY_DOCUMENT, including the fixed TrackOnly value and the nested
             * shippingAddress country.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("createMyCart", "createMyCart", mapOf(
                            "draft" to mapOf(
                                    "inventoryMode" to "TrackOnly",
                                    "currency" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "currency"
                                    ),
                                    "country" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "country"
                                    ),
                                    "shippingMethod" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "shippingMethod"
                                    ),
                                    "shippingAddress" to mapOf(
                                            "country" to mapOf(
                                                    "kind" to "Variable",
                                                    "variableName" to "shippingCountry"
                                            )
                                    ),
                                    "customerEmail" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "customerEmail"
                                    )
                            ),
                            "storeKey" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "storeKey"
                            )
                    ), true, listOf())
            )
        }
    }

    /**
     * The created cart as returned: its GraphQL type name plus the CTCartResult fragment. The
     * fragment's fields sit in the same JSON object as __typename rather than under a nested key.
     */
    data class CreateMyCart(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets the fragment write its own fields into the same
         * object, mirroring how Mapper reads them.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, listOf()),
                    ResponseField.forString("__typename", "__typename", null, false, listOf())
            )
        }

        /**
         * Holds the parsed CartResult fragment; its marshaller leaves all field writing to
         * CartResult itself.
         */
        data class Fragments(val cTCartResult: CartResult) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                val cartResultFieldMarshaller = cTCartResult.marshaller()
                writer.writeFragment(cartResultFieldMarshaller)
            }

            companion object {
                /**
                 * Descriptor that Mapper passes to readFragment; the null argument attaches no
                 * type conditions to the fragment.
                 */
                val responseFields: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * Converts a ResponseReader positioned at the response root into Data, keeping nothing between
     * calls.
     */
    class Mapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // readObject calls the inner reader only when createMyCart holds an object; a null
            // field yields a null cart without calling readCreateMyCart.
            val createMyCart: CreateMyCart? = reader.readObject(Data.responseFields[0], object : ResponseReader.ObjectReader<CreateMyCart> {
                override fun read(reader: ResponseReader): CreateMyCart {
                    return readCreateMyCart(reader)
                }
            })

            return Data(createMyCart)
        }

        private fun readCreateMyCart(reader: ResponseReader): CreateMyCart {
            // __typename is required: if it is missing, !! throws a NullPointerException, and that
            // aborts the whole parse.
            val __typename = reader.readString(CreateMyCart.responseFields[0])!!

            // Reads the fragment from the same object reader, so CartResult sees the cart fields
            // next to __typename. The !! makes a null fragment result throw as well.
            val cartResult = reader.readFragment(CreateMyCart.Fragments.responseFields[0], object : ResponseReader.ObjectReader<CartResult> {
                override fun read(reader: ResponseReader): CartResult {
                    return CartResult(reader)
                }
            })!!

            // Wraps the fragment in Fragments so that CreateMyCart.marshaller can write it back
            // the same way it was read.
            return CreateMyCart(__typename, CreateMyCart.Fragments(cartResult))
        }
    }
}

// Folds another value into a running hash the way data classes do.
private fun Int.combine(other: Any): Int = this * 31 + other.hashCode()
