/*
 * Sends one GraphQL mutation that sets a cart's shipping country and shipping method in a single
 * updateMyCart call, then reads back the updated cart. The constructor properties become the
 * operation's variables through Variables6, which reads them from this instance whenever Apollo
 * asks for them. QUERY_DOCUMENT holds the mutation text plus every fragment it spreads, and
 * Data.RESPONSE_FIELDS describes the same updateMyCart field for the response reader. Every parse
 * overload ends in SimpleOperationResponseParser, which drives DataMapper to build Data. The cart
 * itself is parsed by CartResult from the CTCartResult fragment.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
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
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Collections.singletonMap
import okio.ByteString

/**
 * Each property matches one declared variable of the mutation. shippingMethod is an Input so a
 * caller can leave it out entirely, send an explicit null or send a value. language and
 * variantAttributes are not passed to updateMyCart's arguments; they only shape the returned cart,
 * picking localized names and which attributes attributesRaw returns.
 */
public data class CTSetShippingMethodAndCountryMutation (
  public val storeKey: String,
  public val language: String,
  public val cartId: String,
  public val cartVersion: Long,
  public val shippingCountry: String,
  public val shippingMethod: Input<ResourceIdentifierInput?>,
  public val variantAttributes: List<String>
) : Mutation<CTSetShippingMethodAndCountryMutation.Data, Any?, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * A ByteString is written into a fresh okio Buffer so it can take the BufferedSource path;
     * both overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The false and true arguments mean no automatic persisted query and the full query document
     * in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Because it is declared in the class body, it is left out of the data class's equals, hashCode,
   * toString and copy. Each instance, including one made by copy, builds its own Variables6 that
   * points back at itself.
   */
  @Transient
  private val variables: Variables6 = Variables6(this)

  public override fun variables(): Operation.Variables = variables
  /**
   * Fixed identifier Apollo reports for this operation; the composer puts it in the
   * persisted-query part of the body when autoPersistQueries is true.
   */
  public override fun operationId(): String
      = "580ddf05a97866fd15f4551b16988fb257b5d0173a0bf29986f22da15df2973b"
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()
  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)
  public override fun queryDocument(): String = QUERY_DOCUMENT
  /**
   * The mutation's result is the parsed Data itself, passed through unchanged.
   */
  public override fun wrapData(`data`: Data?): Any? = `data`
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)
  public override fun name(): OperationName = OPERATION_NAME
  public class DataMapper : ResponseFieldMapper<Data> {
    public override fun map(reader: ResponseReader): Data {
      // A null updateMyCart simply yields Data(null). When the object is present, its __typename
      // and its CTCartResult fragment are required, so the !! calls throw a NullPointerException
      // if either comes back null. Only the first entry of UpdateMyCart.RESPONSE_FIELDS is used to
      // read __typename.
      val updateMyCart = reader.readObject<UpdateMyCart>(Data.RESPONSE_FIELDS[0]) { UpdateMyCart(it.readString(UpdateMyCart.RESPONSE_FIELDS[0])!!, UpdateMyCart.Fragments(it.readFragment<CartResult>(UpdateMyCart.Fragments.RESPONSE_FIELDS[0]) { r -> CartResult(r) }!!)) }
      return Data(
        updateMyCart = updateMyCart
      )
    }
  }

  /**
   * Top-level response. updateMyCart is nullable because its ResponseField is declared optional.
   */
  public data class Data(
    public val updateMyCart: UpdateMyCart?
  ) : Operation.Data {
      /**
       * Lets Apollo write this Data back out as response fields through ResponseDataMarshaller.
       */
      override fun marshaller() = ResponseDataMarshaller(this)
    public companion object {
      // Describes updateMyCart with the same arguments as QUERY_DOCUMENT, so the two must change
      // together. Each variable is referenced by name as a map with kind Variable, and the actions
      // list keeps the query's order: setShippingAddress, then setShippingMethod. The true flag
      // marks the field as optional.
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updateMyCart", "updateMyCart", mapOf(
            "id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
            "version" to mapOf("kind" to "Variable", "variableName" to "cartVersion"),
            "actions" to listOf(
              singletonMap("setShippingAddress", singletonMap("address",
                  singletonMap("country", mapOf("kind" to "Variable", "variableName" to
                  "shippingCountry")))),
              singletonMap("setShippingMethod", singletonMap("shippingMethod",
                  mapOf("kind" to "Variable", "variableName" to "shippingMethod")))
            ),
            "storeKey" to mapOf("kind" to "Variable", "variableName" to "storeKey")
          ), true, emptyList())
      )
    }
  }

  /**
   * Payload of updateMyCart: the returned __typename plus the cart fields parsed through the
   * CTCartResult fragment.
   */
  public data class UpdateMyCart(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public companion object {
      public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
      )
    }

    /**
     * CartResult is built from the same reader object as updateMyCart, so it sees the fields
     * spread there by CTCartResult.
     */
    public data class Fragments(
      public val cTCartResult: CartResult
    ) {
      public companion object {
        /**
         * The empty condition list puts no type condition on reading the fragment.
         */
        public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", emptyList())
        )
      }
    }
  }

  public companion object {
    /**
     * Returned by name(); it matches the operation name inside QUERY_DOCUMENT.
     */
    private val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name() = "CTSetShippingMethodAndCountryMutation"
    }

    /**
     *  Mutation(
     *    operationName = CTSetShippingMethodAndCountryMutation
     *    query = CTSetShippingMethodAndCountryMutation(
     *      $storeKey: KeyReferenceInput!
     *      $language: Locale!
     *      $cartId: String!
     *      $cartVersion: Long!
     *      $shippingCountry: Country!
     *      $shippingMethod: ResourceIdentifierInput
     *      $variantAttributes: [String!]!
     *    ) {
     *      updateMyCart(id: $cartId, version: $cartVersion, actions: [{setShippingAddress={address={country=$shippingCountry}}},{setShippingMethod={shippingMethod=$shippingMethod}}], storeKey: $storeKey) {
     *        __typename
     *        ... CTCartResult
     *      }
     *    }
     *  )
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation CTSetShippingMethodAndCountryMutation(${'$'}storeKey: KeyReferenceInput!, ${'$'}language: Locale!, ${'$'}cartId: String!, ${'$'}cartVersion: Long!, ${'$'}shippingCountry: Country!, ${'$'}shippingMethod: ResourceIdentifierInput, ${'$'}variantAttributes: [String!]!) {
  updateMyCart(id: ${'$'}cartId, version: ${'$'}cartVersion, actions: [{ setShippingAddress: { address: { country: ${'$'}shippingCountry } } }, { setShippingMethod: { shippingMethod: ${'$'}shippingMethod } }], storeKey: ${'$'}storeKey) {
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
}""")
  }
}
