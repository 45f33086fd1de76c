/*
 * Builds and decodes one GraphQL mutation. The mutation sets a cart's shipping country, its "pudo"
 * custom field and its shipping method in a single updateMyCart call, asks for a recalculation,
 * and reads the updated cart back through the CTCartResult fragment. The constructor values become
 * request variables through SetCartShippingVariables, which keeps a reference back to this
 * instance. composeRequestBody sends those variables with QUERY_DOCUMENT or operationId. On the
 * way back, each parse overload ends in SimpleOperationResponseParser, which calls DataMapper to
 * build Data, then UpdateMyCart, then Fragments, then CartResult.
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
import okio.ByteString

class SetCartShippingMutation(
  val storeKey: String,
  val language: String,
  val cartId: String,
  val cartVersion: Long,
  val shippingCountry: String,
  val pudo: Input<String>,
  val shippingMethod: Input<ResourceIdentifierInput>,
  val variantAttributes: ArrayList<String>
) : Mutation<SetCartShippingMutation.Data, SetCartShippingMutation.Data, Operation.Variables> {
    /**
     * Every parse overload funnels into this one: a ByteString is wrapped in a Buffer, and
     * ScalarTypeAdapters.DEFAULT fills in missing adapters; passing this lets the parser use
     * responseFieldMapper().
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the same flags as the no-argument overload below: autoPersistQueries false and
     * withQueryDocument true, so the full document is sent with only the adapters varying.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  @Transient
  private val variables = SetCartShippingVariables(this)

  /**
   * Fixed identifier for this operation, used in place of the document when the body is composed
   * with autoPersistQueries.
   */
  override fun operationId(): String = 
      "98e1cd53e7512685d126550023bda2d53c155d3869e0bc16440a845bed98f7cd"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the response data type and the wrapped type here, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * A fresh mapper per call; DataMapper holds no state, so sharing or recreating it gives the same
   * result.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun name(): OperationName = OPERATION

  /**
   * Two mutations are equal only when all eight constructor properties match; the Input and list
   * fields are compared with their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SetCartShippingMutation) return false
    val that = other
    if (this.storeKey != that.storeKey) return false
    if (this.language != that.language) return false
    if (this.cartId != that.cartId) return false
    if (this.cartVersion != that.cartVersion) return false
    if (this.shippingCountry != that.shippingCountry) return false
    if (this.pudo != that.pudo) return false
    if (this.shippingMethod != that.shippingMethod) return false
    if (this.variantAttributes != that.variantAttributes) return false
    return true
  }

  /**
   * Combines the same eight properties that equals compares, so equal mutations hash alike; each
   * step multiplies by 31 and adds the next hash, e.g. with hashes 1 and 2 for the first two
   * fields the running value is 1*31+2 = 33.
   */
  override fun hashCode(): Int {
    var result = storeKey.hashCode()
    result = result * 31 + language.hashCode()
    result = result * 31 + cartId.hashCode()
    result = result * 31 + cartVersion.hashCode()
    result = result * 31 + shippingCountry.hashCode()
    result = result * 31 + pudo.hashCode()
    result = result * 31 + shippingMethod.hashCode()
    result = result * 31 + variantAttributes.hashCode()
    return result
  }

  /**
   * Prints the GraphQL operation name from OPERATION instead of the Kotlin class name, followed by
   * every constructor value.
   */
  override fun toString(): String =
      "CTSetShippingPudoAndMethodAndCountryMutation(storeKey=${this.storeKey}, language=${this.language}, cartId=${this.cartId}, cartVersion=${this.cartVersion}, shippingCountry=${this.shippingCountry}, pudo=${this.pudo}, shippingMethod=${this.shippingMethod}, variantAttributes=${this.variantAttributes})"

  /**
   * Holds the updateMyCart result object: its __typename and the cart fields read through the
   * fragment.
   */
  class UpdateMyCart(
    val typename: String,
    val fragments: Fragments
  ) {
    /**
     * Wraps the CartResult read from the same response object as UpdateMyCart.
     */
    class Fragments(
      val cartResult: CartResult
    ) {
      override fun toString(): String = "Fragments(cTCartResult=${this.cartResult})"

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetCartShippingMutation.UpdateMyCart.Fragments) return false
        val that = other
        if (this.cartResult != that.cartResult) return false
        return true
      }

      override fun hashCode(): Int {
        return cartResult.hashCode()
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename with no type conditions; DataMapper passes
         * it to readFragment to build CartResult.
         */
        val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", emptyList())
          )
      }
    }

    override fun toString(): String = "UpdateMyCart(__typename=${this.typename}, fragments=${this.fragments})"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SetCartShippingMutation.UpdateMyCart) return false
      val that = other
      if (this.typename != that.typename) return false
      if (this.fragments != that.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      return typename.hashCode() * 31 + fragments.hashCode()
    }

    companion object {
      /**
       * Both entries describe the same non-optional __typename string, and DataMapper reads only
       * index 0, so a null value there ends in the !! failing.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", emptyMap(), false,
            emptyList()),
        ResponseField.forString("__typename", "__typename", emptyMap(), false,
            emptyList())
        )
    }
  }

  /**
   * Root of the response; updateMyCart is nullable, matching the optional flag true on its
   * ResponseField below.
   */
  class Data(
    val updateMyCart: UpdateMyCart?
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    override fun toString(): String = "Data(updateMyCart=${this.updateMyCart})"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SetCartShippingMutation.Data) return false
      val that = other
      if (this.updateMyCart != that.updateMyCart) return false
      return true
    }

    override fun hashCode(): Int {
      // A missing updateMyCart hashes to 0, so two Data objects that both lack it are equal and
      // hash the same.
      return updateMyCart?.hashCode() ?: 0
    }

    companion object {
      /**
       * Describes the updateMyCart field with its arguments as nested maps. A {"kind": "Variable",
       * "variableName": ...} entry stands for an operation variable and is filled in from the
       * variables at run time. The four actions appear in the same order as in QUERY_DOCUMENT:
       * setShippingAddress, setCustomField "pudo", setShippingMethod, recalculate.
       */
      val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("updateMyCart", "updateMyCart", mapOf<String, 
            Any>(
          Pair("id", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "cartId")
          )),
          Pair("version", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "cartVersion")
          )),
          Pair("actions", listOf(
            mapOf(Pair("setShippingAddress",
              mapOf(Pair("address",
                mapOf(Pair("country",
                  mapOf(Pair("kind", "Variable"),
                    Pair("variableName", "shippingCountry"))
                  ))
                ))
              )),
            mapOf(Pair("setCustomField", mapOf<String, Any>(
              Pair("name", "pudo"),
              Pair("value", mapOf(
                Pair("kind", "Variable"),
                Pair("variableName", "pudo")
              ))
            ))),
            mapOf(Pair("setShippingMethod",
              mapOf(Pair("shippingMethod",
                mapOf(Pair("kind", "Variable"),
                  Pair("variableName", "shippingMethod"))
                ))
              )),
            mapOf(Pair("recalculate", mapOf<String, Any>(Pair("updateProductData", "true"))))
            )),
          Pair("storeKey", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "storeKey")
          ))
        ), true, emptyList())
        )
    }
  }

  /**
   * Turns the parsed response into Data by following the RESPONSE_FIELDS arrays of Data,
   * UpdateMyCart and Fragments.
   */
  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
      // Gives null when updateMyCart is absent; when it is present, both __typename and the
      // CTCartResult fragment must be non-null, or the !! throws NullPointerException.
      val field0 = reader.readObject<UpdateMyCart>(Data.RESPONSE_FIELDS[0]) { objectReader: ResponseReader ->
            UpdateMyCart(
              objectReader.readString(UpdateMyCart.RESPONSE_FIELDS[0])!!,
              UpdateMyCart.Fragments(
                objectReader.readFragment<CartResult>(UpdateMyCart.Fragments.RESPONSE_FIELDS[0]) { fragmentReader: ResponseReader ->
                  CartResult(fragmentReader)
                }!!
              )
            )
          }
      return Data(
        field0
      )
    }
  }

  companion object {
    /**
     * Returns the same operation name that is declared in QUERY_DOCUMENT.
     */
    val OPERATION = object : OperationName {
      override fun name(): String = "CTSetShippingPudoAndMethodAndCountryMutation"
    }

    /**
     * Minified once, when the companion is initialised. Eight variables are declared: storeKey,
     * cartId, cartVersion, shippingCountry, pudo and shippingMethod feed the updateMyCart
     * arguments, while language and variantAttributes are used only inside the fragments, for
     * localized names and attributesRaw. pudo and shippingMethod are nullable in the document,
     * which matches their Input types in Kotlin.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CTSetShippingPudoAndMethodAndCountryMutation(\$storeKey: KeyReferenceInput!, \$language: Locale!, \$cartId: String!, \$cartVersion: Long!, \$shippingCountry: Country!, \$pudo: String, \$shippingMethod: ResourceIdentifierInput, \$variantAttributes: [String!]!) {\n  updateMyCart(id: \$cartId, version: \$cartVersion, actions: [{ setShippingAddress: { address: { country: \$shippingCountry } } }, { setCustomField: { name: \"pudo\", value: \$pudo } }, { setShippingMethod: { shippingMethod: \$shippingMethod } }, { recalculate: { updateProductData: true } }], storeKey: \$storeKey) {\n    __typename\n    ...CTCartResult\n  }\n}\nfragment CTCartResult on Cart {\n  __typename\n  id\n  version\n  totalPrice {\n    __typename\n    ...Price\n  }\n  lineItems {\n    __typename\n    ...ItemDetail\n  }\n  customLineItems {\n    __typename\n    id\n    slug\n    totalPrice {\n      __typename\n      ...Price\n    }\n    name(acceptLanguage: [\$language, \"en\"])\n    discountedPricePerQuantity {\n      __typename\n      ...ItemDiscountDetail\n    }\n  }\n  custom {\n    __typename\n    customFieldsRaw {\n      __typename\n      ...CustomFieldItem\n    }\n  }\n  shippingInfo {\n    __typename\n    ...ShippingDetail\n  }\n  shippingAddress {\n    __typename\n    ...CartAddress\n  }\n  billingAddress {\n    __typename\n    ...CartAddress\n  }\n  discountCodes {\n    __typename\n    ...DiscountDetail\n  }\n  directDiscounts {\n    __typename\n    id\n    target {\n      __typename\n      type\n    }\n    value {\n      __typename\n      ... on AbsoluteDiscountValue {\n        money {\n          __typename\n          ...Price\n        }\n        type\n      }\n    }\n  }\n}\nfragment Price on Money {\n  __typename\n  centAmount\n  currencyCode\n}\nfragment ItemDetail on LineItem {\n  __typename\n  id\n  quantity\n  productId\n  productSlug(locale: \"en\")\n  name(acceptLanguage: [\$language, \"en\"])\n  price {\n    __typename\n    value {\n      __typename\n      ...Price\n    }\n  }\n  totalPrice {\n    __typename\n    ...Price\n  }\n  supplyChannel {\n    __typename\n    id\n  }\n  discountedPricePerQuantity {\n    __typename\n    ...ItemDiscountDetail\n  }\n  variant {\n    __typename\n    ...VariantDetail\n  }\n  state {\n    __typename\n    state {\n      __typename\n      name(locale: \$language)\n    }\n  }\n}\nfragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {\n  __typename\n  quantity\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        ...CartDiscountDetail\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n}\nfragment CartDiscountDetail on CartDiscount {\n  __typename\n  id\n  target {\n    __typename\n    type\n  }\n  name(acceptLanguage: [\"en\"])\n  value {\n    __typename\n    type\n    ... on AbsoluteDiscountValue {\n      money {\n        __typename\n        ...Price\n      }\n      type\n    }\n    ... on RelativeDiscountValue {\n      permyriad\n      type\n    }\n  }\n}\nfragment VariantDetail on ProductVariant {\n  __typename\n  id\n  sku\n  availability {\n    __typename\n    channels {\n      __typename\n      results {\n        __typename\n        channel {\n          __typename\n          id\n        }\n        availability {\n          __typename\n          isOnStock\n          availableQuantity\n        }\n      }\n    }\n  }\n  images {\n    __typename\n    url\n  }\n  prices {\n    __typename\n    country\n    value {\n      __typename\n      ...Price\n    }\n    custom {\n      __typename\n      customFieldsRaw {\n        __typename\n        ...CustomFieldItem\n      }\n    }\n  }\n  attributesRaw(includeNames: \$variantAttributes) {\n    __typename\n    name\n    value\n  }\n}\nfragment CustomFieldItem on RawCustomField {\n  __typename\n  name\n  value\n}\nfragment ShippingDetail on ShippingInfo {\n  __typename\n  shippingMethod {\n    __typename\n    id\n    key\n    name\n    localizedName(locale: \$language)\n    localizedDescription(locale: \$language)\n  }\n  price {\n    __typename\n    ...Price\n  }\n  shippingRate {\n    __typename\n    freeAbove {\n      __typename\n      ...Price\n    }\n    price {\n      __typename\n      ...Price\n    }\n  }\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        id\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n  deliveries {\n    __typename\n    items {\n      __typename\n      id\n      quantity\n    }\n    parcels {\n      __typename\n      items {\n        __typename\n        id\n      }\n      trackingData {\n        __typename\n        carrier\n        trackingId\n      }\n      custom {\n        __typename\n        customFieldsRaw {\n          __typename\n          ...CustomFieldItem\n        }\n      }\n    }\n  }\n}\nfragment CartAddress on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  email\n  streetName\n  streetNumber\n  additionalStreetInfo\n  postalCode\n  city\n  state\n  country\n  additionalAddressInfo\n}\nfragment DiscountDetail on DiscountCodeInfo {\n  __typename\n  state\n  discountCodeRef {\n    __typename\n    id\n    typeId\n  }\n  discountCode {\n    __typename\n    cartDiscounts {\n      __typename\n      ...CartDiscountDetail\n    }\n    code\n    description(acceptLanguage: [\$language])\n  }\n}")
  }
}
