/*
 * Describes one GraphQL mutation that asks the server to recalculate a cart with refreshed product
 * data and returns the full cart shape. The five constructor values become the operation's
 * variables through RecalculateCartVariables, which the request-body composer reads when a request
 * is built. The companion holds the minified query text and the operation name sent with it.
 * Response bytes are parsed with this operation passed in, and RecalculateCartResponseMapper turns
 * them into Data, whose nullable updateMyCart wraps a CartResult built from the CTCartResult
 * fragment. The RESPONSE_FIELDS arrays tell the mapper which fields and arguments to read, so they
 * must agree with the query text.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart2.CartResult
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * Instances behave as values: equals, hashCode and toString all cover exactly the five constructor
 * properties. cartId and cartVersion are passed as the id and version arguments of updateMyCart,
 * and storeKey as its storeKey argument.
 */
class RecalculateCartMutation(
    val storeKey: String,
    val language: String,
    val cartId: String,
    val cartVersion: Long,
    val variantAttributes: List<String>
) : Mutation<RecalculateCartMutation.Data, RecalculateCartMutation.Data, Operation.Variables> {
    /**
     * Every parse overload ends here. The other three either wrap their input or fill in
     * ScalarTypeAdapters.DEFAULT and delegate, and this one hands the operation itself to the
     * parser so that responseFieldMapper and wrapData below are used.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The bytes are written into a fresh okio Buffer because the parser reads from a
     * BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Same body as the no-argument composeRequestBody below, but with caller-supplied adapters.
     * The positional false and true are autoPersistQueries and withQueryDocument, so the full
     * query text is included and persisted queries are off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    private val variables: Operation.Variables = RecalculateCartVariables(this)

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * The label uses the CT-prefixed operation name from the query document, not the Kotlin class
     * name.
     */
    override fun toString(): String {
        return "CTRecalculateCartMutation(storeKey=$storeKey, language=$language, cartId=$cartId, cartVersion=$cartVersion, variantAttributes=$variantAttributes)"
    }

    /**
     * Combines the same five properties that equals compares with the usual 31 multiplier, so
     * equal mutations hash equal. variantAttributes contributes its list hash, which depends on
     * element order.
     */
    override fun hashCode(): Int {
        var result = storeKey.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + cartId.hashCode()
        result = 31 * result + cartVersion.hashCode()
        result = 31 * result + variantAttributes.hashCode()
        return result
    }

    /**
     * Lists compare by content and order: a mutation with listOf("a", "b") is not equal to one
     * with listOf("b", "a"), even if every other property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecalculateCartMutation) return false
        return storeKey == other.storeKey && language == other.language && cartId == other.cartId && cartVersion == other.cartVersion && variantAttributes == other.variantAttributes
    }

    /**
     * A constant string, the same for every instance whatever the variables are.
     */
    override fun operationId(): String {
        return "3c87585b6720ed95909a37fde0b5b24cc103548f035ae025a466834e91d74881"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns a new mapper on each call; the mapper keeps no state between calls.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return RecalculateCartResponseMapper()
    }

    /**
     * Data is both the raw and the wrapped type in the Mutation signature, so the parsed value,
     * including null, passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Default body: persisted queries off, full query document included, default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Both flags and the adapters are forwarded unchanged to the composer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    companion object {
        /**
         * In this raw string backslash escapes do not work, so each GraphQL variable sign is
         * written as ${'$'} to keep Kotlin from reading it as a template. The text is minified
         * once, when the companion is first initialised. Every fragment it uses is declared in the
         * same document, because the document is sent whole. Several name fields take $language
         * with "en" as a fallback, and attributesRaw returns only the attribute names listed in
         * $variantAttributes. The recalculate action is fixed in the text rather than passed as a
         * variable.
         */
        val QUERY_DOCUMENT = """mutation CTRecalculateCartMutation(${'$'}storeKey: KeyReferenceInput!, ${'$'}language: Locale!, ${'$'}cartId: String!, ${'$'}cartVersion: Long!, ${'$'}variantAttributes: [String!]!) {
  updateMyCart(id: ${'$'}cartId, version: ${'$'}cartVersion, actions: [{ recalculate: { updateProductData: true} }], storeKey: ${'$'}storeKey) {
    __typename
    ...CTCartResult
  }
}
fragment CTCartResult on Cart {
  __typename
  id
  version
  totalPrice {
    __typename
    ...Price
  }
  lineItems {
    __typename
    ...ItemDetail
  }
  customLineItems {
    __typename
    id
    slug
    totalPrice {
      __typename
      ...Price
    }
    name(acceptLanguage: [${'$'}language, "en"])
    discountedPricePerQuantity {
      __typename
      ...ItemDiscountDetail
    }
  }
  custom {
    __typename
    customFieldsRaw {
      __typename
      ...CustomFieldItem
    }
  }
  shippingInfo {
    __typename
    ...ShippingDetail
  }
  shippingAddress {
    __typename
    ...CartAddress
  }
  billingAddress {
    __typename
    ...CartAddress
  }
  discountCodes {
    __typename
    ...DiscountDetail
  }
  directDiscounts {
    __typename
    id
    target {
      __typename
      type
    }
    value {
      __typename
      ... on AbsoluteDiscountValue {
        money {
          __typename
          ...Price
        }
        type
      }
    }
  }
}
fragment Price on Money {
  __typename
  centAmount
  currencyCode
}
fragment ItemDetail on LineItem {
  __typename
  id
  quantity
  productId
  productSlug(locale: "en")
  name(acceptLanguage: [${'$'}language, "en"])
  price {
    __typename
    value {
      __typename
      ...Price
    }
  }
  totalPrice {
    __typename
    ...Price
  }
  supplyChannel {
    __typename
    id
  }
  discountedPricePerQuantity {
    __typename
    ...ItemDiscountDetail
  }
  variant {
    __typename
    ...VariantDetail
  }
  state {
    __typename
    state {
      __typename
      name(locale: ${'$'}language)
    }
  }
}
fragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {
  __typename
  quantity
  discountedPrice {
    __typename
    includedDiscounts {
      __typename
      discount {
        __typename
        ...CartDiscountDetail
      }
      discountedAmount {
        __typename
        ...Price
      }
    }
    value {
      __typename
      ...Price
    }
  }
}
fragment CartDiscountDetail on CartDiscount {
  __typename
  id
  target {
    __typename
    type
  }
  name(acceptLanguage: ["en"])
  value {
    __typename
    type
    ... on AbsoluteDiscountValue {
      money {
        __typename
        ...Price
      }
      type
    }
    ... on RelativeDiscountValue {
      permyriad
      type
    }
  }
}
fragment VariantDetail on ProductVariant {
  __typename
  id
  sku
  availability {
    __typename
    channels {
      __typename
      results {
        __typename
        channel {
          __typename
          id
        }
        availability {
          __typename
          isOnStock
          availableQuantity
        }
      }
    }
  }
  images {
    __typename
    url
  }
  prices {
    __typename
    country
    value {
      __typename
      ...Price
    }
    custom {
      __typename
      customFieldsRaw {
        __typename
        ...CustomFieldItem
      }
    }
  }
  attributesRaw(includeNames: ${'$'}variantAttributes) {
    __typename
    name
    value
  }
}
fragment CustomFieldItem on RawCustomField {
  __typename
  name
  value
}
fragment ShippingDetail on ShippingInfo {
  __typename
  shippingMethod {
    __typename
    id
    key
    name
    localizedName(locale: ${'$'}language)
    localizedDescription(locale: ${'$'}language)
  }
  price {
    __typename
    ...Price
  }
  shippingRate {
    __typename
    freeAbove {
      __typename
      ...Price
    }
    price {
      __typename
      ...Price
    }
  }
  discountedPrice {
    __typename
    includedDiscounts {
      __typename
      discount {
        __typename
        id
      }
      discountedAmount {
        __typename
        ...Price
      }
    }
    value {
      __typename
      ...Price
    }
  }
  deliveries {
    __typename
    items {
      __typename
      id
      quantity
    }
    parcels {
      __typename
      items {
        __typename
        id
      }
      trackingData {
        __typename
        carrier
        trackingId
      }
      custom {
        __typename
        customFieldsRaw {
          __typename
          ...CustomFieldItem
        }
      }
    }
  }
}
fragment CartAddress on Address {
  __typename
  firstName
  lastName
  phone
  email
  streetName
  streetNumber
  additionalStreetInfo
  postalCode
  city
  state
  country
  additionalAddressInfo
}
fragment DiscountDetail on DiscountCodeInfo {
  __typename
  state
  discountCodeRef {
    __typename
    id
    typeId
  }
  discountCode {
    __typename
    cartDiscounts {
      __typename
      ...CartDiscountDetail
    }
    code
    description(acceptLanguage: [${'$'}language])
  }
}""".replaceRepeatedSpaces()

        /**
         * Returns the same name that the mutation header in QUERY_DOCUMENT declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CTRecalculateCartMutation"
            }
        }
    }

    /**
     * updateMyCart is nullable, which matches the optional flag on its response field. A response
     * whose updateMyCart is null therefore maps to Data(null) instead of failing.
     */
    data class Data(val updateMyCart: UpdateMyCart?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The argument map mirrors the query. Variable arguments are kind/variableName maps
            // that name the operation variables, while the recalculate action appears as a
            // literal. The mapper reads index 0 of this array, so the order of the array matters.
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "updateMyCart",
                    "updateMyCart",
                    mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "cartId",
                        ),
                        "version" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "cartVersion",
                        ),
                        "actions" to listOf<Map<String, Any>>(
                            mapOf<String, Any>(
                                "recalculate" to mapOf<String, Any>(
                                    "updateProductData" to "true",
                                ),
                            ),
                        ),
                        "storeKey" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "storeKey",
                        ),
                    ),
                    true,
                    listOf(
                    ),
                ),
            )
        }
    }

    /**
     * __typename carries the concrete server type. All the cart data is held in fragments, not in
     * direct fields.
     */
    data class UpdateMyCart(val __typename: String, val `fragments`: Fragments) {
        companion object {
            /**
             * The mapper reads __typename through index 0 of this array.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    listOf(
                    ),
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    listOf(
                    ),
                ),
            )
        }

        /**
         * The fragment field is keyed on __typename. The mapper reads it with readFragment and
         * builds CartResult from the reader that readFragment provides.
         */
        data class Fragments(val cTCartResult: CartResult) {
            companion object {
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(
                        ),
                    ),
                )
            }
        }
    }

}

/** Collapses the document's runs of white space, as the other operations' minifier does. */
private fun String.replaceRepeatedSpaces(): String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(this)
