/*
 * Defines a GraphQL mutation that adds a line item by SKU to a cart and returns the updated cart
 * through the CTCartResult fragment. The constructor values feed AddCartItemVariables, which lists
 * them for the request and marshals them with custom scalar types. composeRequestBody sends them
 * together with the minified DOCUMENT. A response goes through the parse overloads into
 * SimpleOperationResponseParser, which calls responseFieldMapper to get a Mapper. The Mapper
 * builds Data, UpdateMyCart and its Fragments from the field descriptors kept in each companion
 * FIELDS array.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart2.CartResult
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, so wrapData has nothing to convert.
 * language and variantAttributes are not arguments of updateMyCart; they are only read inside the
 * fragments, for localized names and the attributesRaw filter.
 */
data class AddCartItemMutation(
    val storeKey: String,
    val language: String,
    val cartId: String,
    val cartVersion: Long,
    val sku: String,
    val variantAttributes: List<String>
) : Mutation<AddCartItemMutation.Data, AddCartItemMutation.Data, Operation.Variables> {
    /**
     * Every parse overload ends here: ByteString input is first written into an okio Buffer, and
     * the one-argument forms fill in ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Like the no-argument overload further down, this sends the full query document with
     * automatic persisted queries turned off, that is compose(this, false, true, ...).
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    val variables: AddCartItemVariables = AddCartItemVariables(this)

    /**
     * Callers choose whether to use persisted queries and whether to include DOCUMENT; the scalar
     * adapters encode the custom-typed variables.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun queryDocument(): String = DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A fixed identifier for this operation that does not change with the variable values.
     */
    override fun operationId(): String = "6bebe9440ff62ad09d02d61ccc6aa3e0ebc501c464383b208e566b7843c63aba"

    override fun variables(): Operation.Variables = variables

    /**
     * A new Mapper is created on each call; it holds no state, so creating one per response costs
     * nothing beyond the allocation.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Mapper()

    override fun wrapData(data: Data?): Data? = data

    /**
     * updateMyCart is nullable because FIELDS declares it optional, through the true argument to
     * forObject.
     */
    data class Data(val updateMyCart: UpdateMyCart?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Each argument entry of kind Variable names a key of the variables' valueMap,
            // mirroring updateMyCart(id, version, actions, storeKey) in DOCUMENT. The actions list
            // nests the sku variable inside addLineItem.
            val FIELDS = arrayOf(
                ResponseField.forObject("updateMyCart", "updateMyCart", mapOf(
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
                            "addLineItem" to mapOf(
                                "sku" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "sku"
                                )
                            )
                        )
                    ),
                    "storeKey" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "storeKey"
                    )
                ), true, null)
            )
        }
    }

    class Mapper : ResponseFieldMapper<Data> {
        /**
         * Reads the updateMyCart object and, inside it, __typename and the CTCartResult fragment,
         * which CartResult builds from the nested reader. Both inner reads use !!, so a null
         * __typename or fragment throws NullPointerException instead of yielding a partial
         * UpdateMyCart.
         */
        override fun map(reader: ResponseReader): Data {
            // FieldMapper variant 5 reads the updateMyCart object
            return Data(reader.readObject<UpdateMyCart>(Data.FIELDS[0]) { UpdateMyCart(it.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(it.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { r -> CartResult(r) }!!)) })
        }
    }

    /**
     * Holds the mutation's result object; the cart fields themselves are reached through
     * fragments.cTCartResult.
     */
    data class UpdateMyCart(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * The single descriptor is a fragment spread keyed on __typename; its reader is handed to
         * CartResult to build cTCartResult.
         */
        data class Fragments(val cTCartResult: CartResult) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        /**
         * Returns the mutation name used in DOCUMENT rather than the Kotlin class name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CTAddCartItemMutation"
        }
        /**
         * Built once when the companion object is initialized: indentation is trimmed first, then
         * the text is minified. The expression ${'$'} yields a literal dollar sign, since a bare
         * one would start a Kotlin string template. Localized fields ask for the language variable
         * first and fall back to "en".
         */
        val DOCUMENT: String = QueryDocumentMinifier.minify("""
mutation CTAddCartItemMutation(${'$'}storeKey: KeyReferenceInput!, ${'$'}language: Locale!, ${'$'}cartId: String!, ${'$'}cartVersion: Long!, ${'$'}sku: String!, ${'$'}variantAttributes: [String!]!) {
  updateMyCart(id: ${'$'}cartId, version: ${'$'}cartVersion, actions: [{ addLineItem: {sku: ${'$'}sku} }], storeKey: ${'$'}storeKey) {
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
}
""".trimIndent())
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT with the same flags as the one-argument overload.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    // Reports the GraphQL operation name instead of the Kotlin class name
    override fun toString(): String =
        "CTAddCartItemMutation(storeKey=$storeKey, language=$language, cartId=$cartId, cartVersion=$cartVersion, sku=$sku, variantAttributes=$variantAttributes)"
}
