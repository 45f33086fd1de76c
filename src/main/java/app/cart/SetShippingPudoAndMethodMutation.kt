/*
 * Builds an Apollo GraphQL mutation that, in one updateMyCart call, sets the cart's "pudo" custom
 * field, sets its shipping method and asks for a recalculation, then reads the cart back through
 * the CTCartResult fragment. The constructor values become the operation's variables. The fixed
 * QUERY_DOCUMENT, OPERATION_NAME and operationId identify the request, and composeRequestBody
 * turns all of them into a request body. On the way back, each parse overload ends in
 * SimpleOperationResponseParser, and responseFieldMapper builds Data, handing the cart fields to
 * CartResult. equals, hashCode and toString cover the same seven constructor values.
 */
package app.cart

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.Input
import okio.ByteString
import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper

/**
 * pudo and shippingMethod are Apollo Input wrappers, matching the nullable $pudo and
 * $shippingMethod declared in the query. The other five values back non-null query variables.
 * Mutation's first two type arguments are both Data, so no separate wrapped type exists.
 */
class SetShippingPudoAndMethodMutation(
    val storeKey: String,
    val language: String,
    val cartId: String,
    val cartVersion: Long,
    val pudo: Input<String>,
    val shippingMethod: Input<ResourceIdentifierInput>,
    variantAttributes: ArrayList<String>
) :
    Mutation<SetShippingPudoAndMethodMutation.Data, SetShippingPudoAndMethodMutation.Data, Operation.Variables> {
    /**
     * Every other parse overload ends here, and the parser builds the result through this
     * operation's responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload above can read
     * them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Falls back to ScalarTypeAdapters.DEFAULT, so any custom scalar adapters registered elsewhere
     * are not used on this path.
     */
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Fixes autoPersistEnabled to false and optimizeDocument to true. These are the same defaults
     * as the no-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Keeps the caller's ArrayList object itself as a read-only List view, not a copy. Later
     * changes the caller makes to that list also change equals, hashCode and toString.
     */
    val variantAttributes: List<String> = variantAttributes

    @Transient
    val variables = AddCartItemWithShippingVariables(this)

    /**
     * Returned as a fixed value. Nothing in this class derives it from QUERY_DOCUMENT, so editing
     * the document leaves this string unchanged.
     */
    override fun operationId(): String = "a004afcfd530a9c01a4bc5af86f7c4514dcd65c0d9cd450ce2aea37c713621e3"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Passes the caller's persisted-query and document-optimization flags straight through to the
     * shared composer.
     */
    override fun composeRequestBody(
        autoPersistEnabled: Boolean,
        optimizeDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistEnabled,
            optimizeDocument,
            scalarTypeAdapters
        )
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Reads the updateMyCart object through Data.FIELDS[0]. Inside it, __typename and the
     * CTCartResult fragment are each forced non-null with !!, so a response that lacks either one
     * throws instead of yielding partial data. The fragment reader gives CartResult its own reader
     * to parse the cart fields.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper {
            Data(
                it.readObject<UpdateMyCart>(
                    Data.FIELDS[0]) { r -> UpdateMyCart(r.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(r.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { CartResult(it) }!!)) }
            )
        }
    }

    /**
     * Returns the parsed Data unchanged, because the operation's data and wrapped-data types are
     * the same class.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Result of updateMyCart: the GraphQL type name plus the cart data that the CTCartResult
     * fragment carries.
     */
    data class UpdateMyCart(
        val __typename: String,
        val fragments: Fragments
    ) {

        companion object {
            /**
             * responseFieldMapper reads __typename through FIELDS[0] only.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()) ,
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }


        /**
         * Holds the CartResult built from the same response object. The mapper reaches it through
         * FIELDS[0], a fragment field keyed on __typename.
         */
        data class Fragments(val cTCartResult: CartResult) {
            companion object {
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }
    }

    /**
     * Root of the parsed response. updateMyCart is nullable, and its ResponseField below is marked
     * optional with true.
     */
    data class Data(val updateMyCart: UpdateMyCart?) :
        Operation.Data {
        /**
         * Serializes this Data back to the response shape through ResponseDataMarshaller.
         */
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Argument map for updateMyCart that mirrors the query text. Each "Variable" entry
            // names a query variable, the three actions keep the query's order (setCustomField,
            // setShippingMethod, recalculate), and updateProductData is written here as the string
            // "true".
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "updateMyCart",
                    "updateMyCart",
                    mapOf(
                        "id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
                        "version" to mapOf("kind" to "Variable", "variableName" to "cartVersion"),
                        "actions" to listOf(
                            mapOf("setCustomField" to mapOf("name" to "pudo", "value" to mapOf("kind" to "Variable", "variableName" to "pudo"))),
                            mapOf("setShippingMethod" to mapOf("shippingMethod" to  mapOf("kind" to "Variable", "variableName" to "shippingMethod"))),
                            mapOf("recalculate" to mapOf("updateProductData" to "true"))
                        ),
                        "storeKey" to mapOf("kind" to "Variable", "variableName" to "storeKey")
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    companion object {
        /**
         * Name returned by name(). toString also uses this same text as its prefix, instead of the
         * Kotlin class name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CTSetShippingPudoAndMethodMutation"
            }
        }

        /**
         * The ${'$'} pieces put a literal dollar sign into the raw string so that GraphQL
         * variables are not read as Kotlin templates. trimIndent runs first and the minifier then
         * compacts the text. $language and $variantAttributes are used only inside the fragments,
         * for localized names and the attributesRaw filter, and several names list $language
         * before "en".
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
mutation CTSetShippingPudoAndMethodMutation(${'$'}storeKey: KeyReferenceInput!, ${'$'}language: Locale!, ${'$'}cartId: String!, ${'$'}cartVersion: Long!, ${'$'}pudo: String, ${'$'}shippingMethod: ResourceIdentifierInput, ${'$'}variantAttributes: [String!]!) {
  updateMyCart(id: ${'$'}cartId, version: ${'$'}cartVersion, actions: [{ setCustomField: { name: "pudo", value: ${'$'}pudo } }, { setShippingMethod: { shippingMethod: ${'$'}shippingMethod } }, { recalculate: { updateProductData: true } }], storeKey: ${'$'}storeKey) {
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
}""".trimIndent())
    }

    /**
     * Compares the same seven constructor values that hashCode uses, so equal mutations always
     * hash alike. The variables object is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SetShippingPudoAndMethodMutation) {
            return false
        }
        if (storeKey != other.storeKey) {
            return false
        }
        if (language != other.language) {
            return false
        }
        if (cartId != other.cartId) {
            return false
        }
        if (cartVersion != other.cartVersion) {
            return false
        }
        if (pudo != other.pudo) {
            return false
        }
        if (shippingMethod != other.shippingMethod) {
            return false
        }
        if (variantAttributes != other.variantAttributes) {
            return false
        }
        return true
    }

    /**
     * Folds the seven values with multiplier 31, and Int overflow wraps silently. Example:
     * storeKey "a" (97) and language "b" (98) give 97 * 31 + 98 = 3105 before cartId is added.
     * cartVersion contributes Long.hashCode, which is 5 for 5L.
     */
    override fun hashCode(): Int {
        var result = storeKey.hashCode()
        result = result * 31 + language.hashCode()
        result = result * 31 + cartId.hashCode()
        result = result * 31 + cartVersion.hashCode()
        result = result * 31 + pudo.hashCode()
        result = result * 31 + shippingMethod.hashCode()
        result = result * 31 + variantAttributes.hashCode()
        return result
    }

    /**
     * Prints every variable, including cartId, pudo and the list of variant attributes, using the
     * GraphQL operation name as the prefix.
     */
    override fun toString() =
        "CTSetShippingPudoAndMethodMutation(storeKey=$storeKey, language=$language, cartId=$cartId, cartVersion=$cartVersion, pudo=$pudo, shippingMethod=$shippingMethod, variantAttributes=$variantAttributes)"
}
