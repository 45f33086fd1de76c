/*
 * Sends one GraphQL mutation that sets a cart's billing address, then reads the updated cart back
 * through the CTCartResult fragment. The constructor values become the operation's variables
 * through Variables3, which reads them from this instance whenever a request body is composed or
 * the variable map is asked for. Response bytes pass through the parse overloads to
 * SimpleOperationResponseParser. That parser receives this operation and reaches ResponseMapper
 * through it, and ResponseMapper builds Data, then UpdateMyCart and its Fragments, from the FIELDS
 * arrays in each companion. QUERY_DOCUMENT, OPERATION_NAME and operationId supply the text, name
 * and id of the operation.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Input
import okio.ByteString as RequestBody
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ScalarTypeAdapters
import app.cart.input.AddressInput
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

/**
 * Each instance is one request. billingAddress is wrapped in Input so that leaving the address out
 * differs from sending an explicit null. variantAttributes is a MutableList, so its contents can
 * still change after construction and are read only when the variables are used.
 */
class SetBillingAddressMutation(
        val storeKey: String,
        val language: String,
        val cartId: String,
        val cartVersion: Long,
        val billingAddress: Input<AddressInput>,
        val variantAttributes: MutableList<String>
) : Mutation<SetBillingAddressMutation.Data, SetBillingAddressMutation.Data, Variables3> {
    /**
     * Every parse overload ends here. The parser is handed this operation together with the
     * adapters, so it can build Data from the response stream.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The bytes are written into a fresh okio Buffer so that the ByteString overloads reuse the
     * BufferedSource path above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Composes with the fixed flags false and true, the same pair that the no-argument
     * composeRequestBody passes to the three-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Built once per instance, after the constructor properties are assigned, so the reference to
     * this that it keeps is already usable. Variables3 reads the properties only when valueMap or
     * marshal is called. The field is marked transient for JVM serialization.
     */
    @Transient
    private val variables: Variables3 = Variables3(this)

    /**
     * A fixed string returned unchanged for every instance, whatever the variables hold.
     */
    public override fun operationId(): String = "7badd829cae9fcfcfc948ff4fbff774d4910a75daf1697dba366fc6daed85c5b"

    public override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the response type and the wrapped type, so the parsed value is returned
     * as it is, null included.
     */
    public override fun wrapData(data: Data?): Data? = data

    /**
     * Returns a new, stateless mapper on each call.
     */
    public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

    /**
     * Delegates to the overload below with false, true and the default adapters, and that overload
     * forwards its three arguments to OperationRequestBodyComposer in the same order.
     */
    public override fun composeRequestBody(): RequestBody = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    public override fun composeRequestBody(withUrlQuery: kotlin.Boolean, autoPersistQueries: kotlin.Boolean, scalarTypeAdapters: ScalarTypeAdapters): RequestBody {
        return OperationRequestBodyComposer.compose(this, withUrlQuery, autoPersistQueries, scalarTypeAdapters)
    }

    /**
     * Returns the instance cached in the field, so repeated calls give the same Variables3.
     */
    public override fun variables(): Variables3 = variables

    public override fun name(): OperationName = OPERATION_NAME

    /**
     * Value equality over all six constructor values, checked in declaration order; the first
     * mismatch returns false.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetBillingAddressMutation) return false

        // String and Long comparisons use equals, so values with the same content match even when
        // they are different objects.
        if (storeKey != other.storeKey) return false
        if (language != other.language) return false
        if (cartId != other.cartId) return false
        if (cartVersion != other.cartVersion) return false
        // Input equality is used as is, so an undefined address and a defined null address
        // compare as its own equals decides.
        if (billingAddress != other.billingAddress) return false
        // List equality compares elements in order, so the same attributes given in a different
        // order make two mutations unequal.
        if (variantAttributes != other.variantAttributes) return false
        return true
    }

    /**
     * Combines the six hashes in declaration order as result = 31 * result + next, using the same
     * values equals compares, so equal mutations hash alike. For example, if storeKey hashed to 1
     * and language to 2, result would be 31 * 1 + 2 = 33 after the second step.
     */
    public override fun hashCode(): Int {
        var result = storeKey.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + cartId.hashCode()
        // Long.hashCode folds the high and low 32 bits together with xor, so a version of 5
        // contributes 5.
        result = 31 * result + cartVersion.hashCode()
        result = 31 * result + billingAddress.hashCode()
        // The list hash is computed from its current elements, so changing variantAttributes after
        // this object is stored in a hashed collection changes its hash.
        result = 31 * result + variantAttributes.hashCode()
        return result
    }

    public override fun toString(): String {
        // The prefix is the operation name used in QUERY_DOCUMENT, not the Kotlin class name.
        var result = "CTSetBillingAddressMutation(storeKey=" + storeKey
        result += ", language=" + language
        result += ", cartId=" + cartId
        result += ", cartVersion=" + cartVersion
        result += ", billingAddress=" + billingAddress
        result += ", variantAttributes=" + variantAttributes
        result += ")"
        return result
    }

    /**
     * The root of the response. Its single top-level field stays null when the response carries no
     * updateMyCart object.
     */
    public class Data(
            val updateMyCart: UpdateMyCart?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        public companion object {
            // run builds the argument map and the field array once, when the companion is
            // initialized, and every instance shares them.
            public val FIELDS: Array<ResponseField> = run {
                // Each argument refers to an operation variable through a kind and variableName
                // map rather than carrying a value, matching the arguments of updateMyCart in
                // QUERY_DOCUMENT. The actions list holds exactly one setBillingAddress entry,
                // whose address points at billingAddress. language and variantAttributes do not
                // appear here because updateMyCart does not take them as arguments.
                val updateMyCartArgs = mapOf<String, Any>(
                        "id" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "cartId"
                        ),
                        "version" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "cartVersion"
                        ),
                        "actions" to listOf(
                                mapOf(
                                        "setBillingAddress" to mapOf(
                                                "address" to mapOf(
                                                        "kind" to "Variable",
                                                        "variableName" to "billingAddress"
                                                )
                                        )
                                )
                        ),
                        "storeKey" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "storeKey"
                        )
                )

                // The true flag marks the field optional, in line with the nullable updateMyCart
                // property, and the field has no conditions.
                arrayOf(
                        ResponseField.forObject( "updateMyCart", "updateMyCart", updateMyCartArgs, true, emptyList<ResponseField.Condition>())
                )
            }
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            // The only field may be null on both sides, and two nulls count as equal.
            if (updateMyCart != other.updateMyCart) return false
            return true
        }

        public override fun hashCode(): Int {
            // A missing updateMyCart hashes to 0, so two empty Data objects hash alike.
            var result = updateMyCart?.hashCode() ?: 0
            return result
        }

        public override fun toString(): String {
            var result = "Data(updateMyCart=" + updateMyCart
            result += ")"
            return result
        }
    }

    /**
     * One updated cart: its GraphQL type name plus the CTCartResult fragment data read from the
     * same JSON object.
     */
    public class UpdateMyCart(
            val __typename: String,
            val fragments: Fragments
    ) {
        public companion object {
            /**
             * ResponseMapper reads only FIELDS[0], a required string field named __typename.
             */
            public val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList<ResponseField.Condition>()),
                    ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList<ResponseField.Condition>())
            )
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateMyCart) return false

            if (__typename != other.__typename) return false
            // Fragment equality goes down to CartResult's own equals.
            if (fragments != other.fragments) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        public override fun toString(): String {
            var result = "UpdateMyCart(__typename=" + __typename
            result += ", fragments=" + fragments
            result += ")"
            return result
        }

        /**
         * Holds the CartResult read from the same object as UpdateMyCart, because the query
         * spreads CTCartResult directly inside updateMyCart instead of nesting it under another
         * field.
         */
        public class Fragments(
                val cartResultFragment: CartResult
        ) {
            public companion object {
                /**
                 * The single entry is what ResponseMapper passes to readFragment to read the
                 * CTCartResult spread.
                 */
                public val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment( "__typename", "__typename", emptyList<ResponseField.Condition>())
                )
            }

            public override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (cartResultFragment != other.cartResultFragment) return false
                return true
            }

            public override fun hashCode(): Int {
                var result = cartResultFragment.hashCode()
                return result
            }

            public override fun toString(): String {
                var result = "Fragments(cTCartResult=" + cartResultFragment
                result += ")"
                return result
            }
        }
    }

    /**
     * Turns a ResponseReader over the response data into Data, nesting object readers in the same
     * shape as the FIELDS arrays.
     */
    public class ResponseMapper : ResponseFieldMapper<Data> {
        /**
         * Data.FIELDS[0] selects updateMyCart, and the anonymous ObjectReader builds UpdateMyCart
         * from a reader scoped to that object.
         */
        public override fun map(reader: ResponseReader): Data = Data(
                reader.readObject(Data.FIELDS[0], object : ResponseReader.ObjectReader<UpdateMyCart> {
                    // Both reads end in !!, so a null __typename or a null fragment result throws
                    // a NullPointerException out of map instead of yielding a partial cart.
                    // readFragment hands a reader to the CartResult constructor.
                    public override fun read(reader: ResponseReader): UpdateMyCart {
                        return UpdateMyCart(
                                reader.readString(UpdateMyCart.FIELDS[0])!!,
                                UpdateMyCart.Fragments(reader.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { CartResult(it) }!!)
                        )
                    }
                }))
    }

    public companion object {
        /**
         * The full operation text: the mutation plus every fragment it spreads, directly or
         * through other fragments. Inside the raw string, ${'$'} writes a literal dollar sign,
         * trimMargin strips everything up to each |, and the result is minified once when the
         * companion loads. billingAddress is the only nullable variable, which matches
         * Input<AddressInput>. language feeds the locale arguments, and acceptLanguage lists add
         * "en" after it. variantAttributes is passed to attributesRaw as includeNames.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            |mutation CTSetBillingAddressMutation(${'$'}storeKey: KeyReferenceInput!, ${'$'}language: Locale!, ${'$'}cartId: String!, ${'$'}cartVersion: Long!, ${'$'}billingAddress: AddressInput, ${'$'}variantAttributes: [String!]!) {
            |  updateMyCart(id: ${'$'}cartId, version: ${'$'}cartVersion, actions: [{ setBillingAddress: { address: ${'$'}billingAddress } }], storeKey: ${'$'}storeKey) {
            |    __typename
            |    ...CTCartResult
            |  }
            |}
            |fragment CTCartResult on Cart {
            |  __typename
            |  id
            |  version
            |  totalPrice {
            |    __typename
            |    ...Price
            |  }
            |  lineItems {
            |    __typename
            |    ...ItemDetail
            |  }
            |  customLineItems {
            |    __typename
            |    id
            |    slug
            |    totalPrice {
            |      __typename
            |      ...Price
            |    }
            |    name(acceptLanguage: [${'$'}language, "en"])
            |    discountedPricePerQuantity {
            |      __typename
            |      ...ItemDiscountDetail
            |    }
            |  }
            |  custom {
            |    __typename
            |    customFieldsRaw {
            |      __typename
            |      ...CustomFieldItem
            |    }
            |  }
            |  shippingInfo {
            |    __typename
            |    ...ShippingDetail
            |  }
            |  shippingAddress {
            |    __typename
            |    ...CartAddress
            |  }
            |  billingAddress {
            |    __typename
            |    ...CartAddress
            |  }
            |  discountCodes {
            |    __typename
            |    ...DiscountDetail
            |  }
            |  directDiscounts {
            |    __typename
            |    id
            |    target {
            |      __typename
            |      type
            |    }
            |    value {
            |      __typename
            |      ... on AbsoluteDiscountValue {
            |        money {
            |          __typename
            |          ...Price
            |        }
            |        type
            |      }
            |    }
            |  }
            |}
            |fragment Price on Money {
            |  __typename
            |  centAmount
            |  currencyCode
            |}
            |fragment ItemDetail on LineItem {
            |  __typename
            |  id
            |  quantity
            |  productId
            |  productSlug(locale: "en")
            |  name(acceptLanguage: [${'$'}language, "en"])
            |  price {
            |    __typename
            |    value {
            |      __typename
            |      ...Price
            |    }
            |  }
            |  totalPrice {
            |    __typename
            |    ...Price
            |  }
            |  supplyChannel {
            |    __typename
            |    id
            |  }
            |  discountedPricePerQuantity {
            |    __typename
            |    ...ItemDiscountDetail
            |  }
            |  variant {
            |    __typename
            |    ...VariantDetail
            |  }
            |  state {
            |    __typename
            |    state {
            |      __typename
            |      name(locale: ${'$'}language)
            |    }
            |  }
            |}
            |fragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {
            |  __typename
            |  quantity
            |  discountedPrice {
            |    __typename
            |    includedDiscounts {
            |      __typename
            |      discount {
            |        __typename
            |        ...CartDiscountDetail
            |      }
            |      discountedAmount {
            |        __typename
            |        ...Price
            |      }
            |    }
            |    value {
            |      __typename
            |      ...Price
            |    }
            |  }
            |}
            |fragment CartDiscountDetail on CartDiscount {
            |  __typename
            |  id
            |  target {
            |    __typename
            |    type
            |  }
            |  name(acceptLanguage: ["en"])
            |  value {
            |    __typename
            |    type
            |    ... on AbsoluteDiscountValue {
            |      money {
            |        __typename
            |        ...Price
            |      }
            |      type
            |    }
            |    ... on RelativeDiscountValue {
            |      permyriad
            |      type
            |    }
            |  }
            |}
            |fragment VariantDetail on ProductVariant {
            |  __typename
            |  id
            |  sku
            |  availability {
            |    __typename
            |    channels {
            |      __typename
            |      results {
            |        __typename
            |        channel {
            |          __typename
            |          id
            |        }
            |        availability {
            |          __typename
            |          isOnStock
            |          availableQuantity
            |        }
            |      }
            |    }
            |  }
            |  images {
            |    __typename
            |    url
            |  }
            |  prices {
            |    __typename
            |    country
            |    value {
            |      __typename
            |      ...Price
            |    }
            |    custom {
            |      __typename
            |      customFieldsRaw {
            |        __typename
            |        ...CustomFieldItem
            |      }
            |    }
            |  }
            |  attributesRaw(includeNames: ${'$'}variantAttributes) {
            |    __typename
            |    name
            |    value
            |  }
            |}
            |fragment CustomFieldItem on RawCustomField {
            |  __typename
            |  name
            |  value
            |}
            |fragment ShippingDetail on ShippingInfo {
            |  __typename
            |  shippingMethod {
            |    __typename
            |    id
            |    key
            |    name
            |    localizedName(locale: ${'$'}language)
            |    localizedDescription(locale: ${'$'}language)
            |  }
            |  price {
            |    __typename
            |    ...Price
            |  }
            |  shippingRate {
            |    __typename
            |    freeAbove {
            |      __typename
            |      ...Price
            |    }
            |    price {
            |      __typename
            |      ...Price
            |    }
            |  }
            |  discountedPrice {
            |    __typename
            |    includedDiscounts {
            |      __typename
            |      discount {
            |        __typename
            |        id
            |      }
            |      discountedAmount {
            |        __typename
            |        ...Price
            |      }
            |    }
            |    value {
            |      __typename
            |      ...Price
            |    }
            |  }
            |  deliveries {
            |    __typename
            |    items {
            |      __typename
            |      id
            |      quantity
            |    }
            |    parcels {
            |      __typename
            |      items {
            |        __typename
            |        id
            |      }
            |      trackingData {
            |        __typename
            |        carrier
            |        trackingId
            |      }
            |      custom {
            |        __typename
            |        customFieldsRaw {
            |          __typename
            |          ...CustomFieldItem
            |        }
            |      }
            |    }
            |  }
            |}
            |fragment CartAddress on Address {
            |  __typename
            |  firstName
            |  lastName
            |  phone
            |  email
            |  streetName
            |  streetNumber
            |  additionalStreetInfo
            |  postalCode
            |  city
            |  state
            |  country
            |  additionalAddressInfo
            |}
            |fragment DiscountDetail on DiscountCodeInfo {
            |  __typename
            |  state
            |  discountCodeRef {
            |    __typename
            |    id
            |    typeId
            |  }
            |  discountCode {
            |    __typename
            |    cartDiscounts {
            |      __typename
            |      ...CartDiscountDetail
            |    }
            |    code
            |    description(acceptLanguage: [${'$'}language])
            |  }
            |}
          """.trimMargin())

        /**
         * A single name object created in the companion and returned by name(). Its value equals
         * the mutation name declared in QUERY_DOCUMENT.
         */
        public val OPERATION_NAME: OperationName = object : OperationName {
            public override fun name(): String = "CTSetBillingAddressMutation"
        }
    }
}
