/*
 * Defines a read-only GraphQL operation on the Apollo runtime interfaces that fetches the current
 * customer's active cart inside one store. The three constructor values feed two things: the
 * request, through a CartQueryVariables instance that reads them back when the body is composed,
 * and equality. The request body combines the minified QUERY_DOCUMENT with those variables. A
 * response passes from the parse overloads into SimpleOperationResponseParser, which drives
 * ResponseMapper down the chain Data, InStore, Me, ActiveCart and its fragment, ending in
 * CartResult.Mapper. The static fields arrays in each companion are shared descriptors that the
 * mappers index by position.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * Query is parameterised with Data twice because wrapData hands the parsed data back unchanged, so
 * the raw and wrapped results are the same type.
 */
class CartQuery(
  val language: String,
  val storeKey: String,
  val variantAttributes: List<String>
  ) : Query<CartQuery.Data, CartQuery.Data, Operation.Variables> {
    /**
     * Every parse overload ends here, and SimpleOperationResponseParser reads the body using this
     * operation's responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * ByteString input is first written into a fresh okio Buffer so that it can go down the
     * BufferedSource path above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * The overloads without adapters fill in ScalarTypeAdapters.DEFAULT and then delegate, so all
     * four converge on the first overload.
     */
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional false and true are autoPersistQueries and withQueryDocument, the same fixed
     * choices the no-argument overload near the end makes by name, so the body includes the full
     * document text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = CartQueryVariables(this)

  companion object {
    @JvmField
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query CTCartQuery(\$language: Locale!, \$storeKey: KeyReferenceInput!, \$variantAttributes: [String!]!) {\n" +
        "  inStore(key: \$storeKey) {\n" +
        "    __typename\n" +
        "    me {\n" +
        "      __typename\n" +
        "      activeCart {\n" +
        "        __typename\n" +
        "        ...CTCartResult\n" +
        "      }\n" +
        "    }\n" +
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
        "}"
    )

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "CTCartQuery"
      }
    }
  }

  override fun operationId(): String {
    // A fixed identifier for this document. It does not depend on the variables, so every
    // CartQuery instance reports the same id.
    return "5449da011cacbf54a122178b3f18ca15fc3b3ef90c48487b3ba8a4f7bb4f5d5b"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    // Returns the one variables object created at construction, so repeated calls share a single
    // instance.
    return variables
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun wrapData(data: CartQuery.Data?): CartQuery.Data? {
    // Identity mapping: the parsed Data is already the final result type.
    return data;
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // A new mapper on each call. ResponseMapper holds no state, so instances are interchangeable.
    return ResponseMapper()
  }

  /**
   * Equality rests only on the three constructor values; the variables field is derived from them
   * and is left out. variantAttributes uses List equality, so order matters: ["a","b"] and
   * ["b","a"] make different queries.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CartQuery) return false

    if (language != other.language) return false
    if (storeKey != other.storeKey) return false
    if (variantAttributes != other.variantAttributes) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same three values as equals, in the same order, with multiplier 31. With hashes
    // L, S and V, the result is 31*(31*L + S) + V, computed in Int arithmetic that wraps on
    // overflow.
    var result = language.hashCode()
    result = 31 * result + storeKey.hashCode()
    result = 31 * result + variantAttributes.hashCode()
    return result
  }

  override fun toString(): String {
    // The prefix is the GraphQL operation name, not the Kotlin class name.
    return "CTCartQuery(language=$language, storeKey=$storeKey, variantAttributes=$variantAttributes)"
  }

  /**
   * Root of the parsed response. inStore is non-null, matching the false optional flag in its
   * descriptor below.
   */
  data class Data(
      val inStore: InStore
    ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    companion object {
      // Describes the key argument of inStore as a reference to the storeKey variable rather than
      // a literal value, mirroring inStore(key: $storeKey) in the document.
      private val inStoreArguments: Map<String, Any> =
        mapOf(
          "key" to mapOf(
            "kind" to "Variable",
            "variableName" to "storeKey"
          )
        )

      @JvmField
      val `fields`: Array<ResponseField> =
        arrayOf(
          ResponseField.forObject("inStore", "inStore", inStoreArguments, false,
              listOf<ResponseField.Condition>())
        )
    }
  }

  data class InStore(
    val __typename: String,
    val me: Me
  ) {
    companion object {
      @JvmField
      val `fields`: Array<ResponseField> =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, listOf()),
          ResponseField.forObject("me", "me", null, false, listOf())
      )
    }
  }

  /**
   * activeCart is nullable and its descriptor is marked optional, so a response with a null
   * activeCart parses to a Me whose activeCart is null instead of failing.
   */
  data class Me(
    val __typename: String,
    val activeCart: ActiveCart?
  ) {
    companion object {
      @JvmField
      val `fields`: Array<ResponseField> =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, listOf()),
          ResponseField.forObject("activeCart", "activeCart", null, true, listOf())
        )
    }
  }

  /**
   * Holds only the cart's __typename and its fragment data; the cart's own fields live in the
   * CartResult reached through Fragments.
   */
  data class ActiveCart(
    val __typename: String,
    val fragments: ActiveCart.Fragments
  ) {
    companion object {
      @JvmField
      val `fields`: Array<ResponseField> =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, listOf()),
          ResponseField.forString("__typename", "__typename", null, false, listOf())
        )
    }

    /**
     * Its single descriptor is the one FragmentsMapper hands to readFragment.
     */
    data class Fragments(
      val cTCartResult: CartResult
    ) {
      companion object {
        @JvmField
        val `fields`: Array<ResponseField> =
          arrayOf(
            ResponseField.forFragment("__typename", "__typename", emptyList())
          )
      }
    }

  }

  /**
   * Entry point of parsing. Each nested mapper reads one level of the response through the
   * ResponseReader it receives and builds the matching data class.
   */
  class ResponseMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): CartQuery.Data {
      // The !! makes a missing or null inStore throw a NullPointerException instead of producing a
      // Data with a null field.
      val data_inStore = reader.readObject<CartQuery.InStore>(
          Data.`fields`[0], object : ResponseReader.ObjectReader<CartQuery.InStore> {
        override fun read(reader: ResponseReader): CartQuery.InStore {
          return InStoreFieldMapper().map(reader);
        }
      })!!

      return Data(data_inStore)
    }

    class InStoreFieldMapper : ResponseFieldMapper<InStore> {
      override fun map(reader: ResponseReader): CartQuery.InStore {

        // Arguments are read in the order of InStore.fields. Both are forced non-null with !!, so
        // a null __typename or me aborts parsing with a NullPointerException.
        return InStore(
          reader.readString(`InStore`.`fields`[0])!!,
          reader.readObject<Me>(`InStore`.`fields`[1], object : ResponseReader.ObjectReader<CartQuery.Me> {
            override fun read(reader: ResponseReader): CartQuery.Me {

              return MeFieldMapper().map(reader)
            }
          })!!
        )

      }

      class MeFieldMapper : ResponseFieldMapper<Me> {
        override fun map(reader: ResponseReader): CartQuery.Me {
          // Unlike the levels above, activeCart is read without !!, so a null cart flows through
          // as Me.activeCart = null.
          val data =
            Me(
              __typename = reader.readString(`Me`.`fields`[0])!!,
              activeCart = reader.readObject<ActiveCart>(`Me`.`fields`[1], object:
                  ResponseReader.ObjectReader<CartQuery.ActiveCart> {
                override fun read(reader: ResponseReader): CartQuery.ActiveCart {
                  return ActiveCartMapper().map(reader)
                }
              })
            )
          return data
        }
        class ActiveCartMapper : ResponseFieldMapper<ActiveCart> {
          override fun map(reader: ResponseReader): CartQuery.ActiveCart {
            // fragments is built from the same reader as __typename, not from a nested object,
            // because the fragment's fields sit at the same level of the response as the cart's
            // __typename.
            val data =
              ActiveCart(
                __typename = reader.readString(`ActiveCart`.`fields`[0])!!,
                fragments =  FragmentsMapper().map(reader)
              )
            return data
          }
          class FragmentsMapper: ResponseFieldMapper<ActiveCart.Fragments> {
            /**
             * Reads the CTCartResult fragment spread into the active cart.
             */
            override fun map(reader: ResponseReader): ActiveCart.Fragments {
              // A null fragment result fails through !!, so any active cart that is present must
              // also yield a CartResult.
              val fragments =
                ActiveCart.Fragments(
                  cTCartResult = reader.readFragment<CartResult>(`ActiveCart`.Fragments.`fields`[0], object:
                      ResponseReader.ObjectReader<CartResult> {
                    override fun read(reader: ResponseReader): CartResult {
                      return CartResultFragmentMapper().map(reader)
                    }
                  })!!
                )
              return fragments
            }
            /**
             * Adapter that delegates to CartResult.Mapper, creating a new one on each read.
             */
            class CartResultFragmentMapper : ResponseFieldMapper<CartResult> {
              override fun map(reader: ResponseReader): CartResult {
                return CartResult.Mapper().map(reader)
              }
            }
          }
        }
      }
    }

  }

  /**
   * Convenience overload with the same fixed choices as the adapter-taking overload near the top,
   * using the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries = false, withQueryDocument = true, ScalarTypeAdapters.DEFAULT)

  }

  /**
   * Forwards all three choices unchanged to OperationRequestBodyComposer together with this query.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }
}
