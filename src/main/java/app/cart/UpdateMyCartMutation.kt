package app.cart

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation as m_2
import com.apollographql.apollo.api.OperationName as n_2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString as g_2

class UpdateMyCartMutation(
   val storeKey: String,
   val language: String,//acceptLanguage
   val cartId: String,
   val cartVersion: Long,
   val cartUpdateActions: ArrayList<app.cart.input.MyCartUpdateAction>,
   val variantAttributes: List<String>
) : Mutation<UpdateMyCartMutation.Data, UpdateMyCartMutation.Data, m_2.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
   @Transient
   val variables: app.cart.UpdateCartVariables = app.cart.UpdateCartVariables(this)

   /**
    * The keys must match the $-variable names declared in QUERY_DOCUMENT; a missing or misspelled
    * key leaves that variable unset in the request.
    */
   inner class UpdateCartVariables : m_2.Variables() {
      override fun valueMap(): Map<String, Any> {
         return mapOf("storeKey" to storeKey,
            "language" to language,
            "cartId" to cartId,
            "cartVersion" to cartVersion,
            "cartUpdateActions" to cartUpdateActions,
            "variantAttributes" to variantAttributes
         )
      }
   }

   override fun operationId(): String = "3c246293d5b13c7776d5df21b8fdbe09e3b07298541ae53aea8c64d145e28e18"

   override fun queryDocument(): String = QUERY_DOCUMENT

   override fun name(): n_2 = OPERATION_NAME

   override fun wrapData(data: Data?): Data? = data

   override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(reader: ResponseReader): Data {
         // updateMyCart may come back null, so Data is built with a null field instead of failing;
         // once the object is present, its __typename and fragment are required and the !! throws
         // if either is missing.
         return Data(reader.readObject<UpdateMyCart>(Data.FIELDS[0]) { reader ->
            UpdateMyCart(
               reader.readString(UpdateMyCart.FIELDS[0])!!,
               UpdateMyCart.Fragments(reader.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) {
                  // The fragment fields are handed to CartResult.map, so the reader's position
                  // must line up with the CTCartResult fragment in QUERY_DOCUMENT.
                  CartResult.map(it)
               }!!)
            )
         })
      }
   }

   /**
    * Builds the request body without auto-persisted queries but with the full query document and
    * the default scalar adapters ScalarTypeAdapters.c_4.
    */
   override fun composeRequestBody(): g_2 {
      return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
   }

   override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
   ): g_2 {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
   }

   override fun variables(): m_2.Variables {
      return variables
   }


   /**
    * Equality covers every variable sent to the server, so two mutations are equal only when they
    * would send identical requests.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateMyCartMutation) return false

      if (storeKey != other.storeKey) return false
      if (language != other.language) return false
      if (cartId != other.cartId) return false
      // cartVersion must be the cart's current version; the server uses it to reject updates made
      // against an older copy of the cart.
      if (cartVersion != other.cartVersion) return false
      if (cartUpdateActions != other.cartUpdateActions) return false
      if (variantAttributes != other.variantAttributes) return false

      return true
   }

   /**
    * Uses the same six fields as equals, combined with the usual multiply-by-31 scheme, so equal
    * mutations always hash alike.
    */
   override fun hashCode(): Int {
      var result = storeKey.hashCode()
      result = 31 * result + language.hashCode()
      result = 31 * result + cartId.hashCode()
      result = 31 * result + cartVersion.hashCode()
      result = 31 * result + cartUpdateActions.hashCode()
      result = 31 * result + variantAttributes.hashCode()
      return result
   }

   override fun toString(): String {
      // Prints every variable, including the cart id and actions, so any log that receives this
      // string will hold them too.
      return "CTUpdateCartMutation(storeKey=$storeKey, language=$language, cartId=$cartId, cartVersion=$cartVersion, cartUpdateActions=$cartUpdateActions, variantAttributes=$variantAttributes)"
   }


   /**
    * The name must stay equal to the operation name in QUERY_DOCUMENT.
    */
   class OperationName : n_2 {
      override fun name(): String = "CTUpdateCartMutation"
   }

   /**
    * updateMyCart is nullable because this field is declared optional in FIELDS.
    */
   data class Data(val updateMyCart: UpdateMyCart?) : m_2.Data {
       override fun marshaller() = ResponseDataMarshaller(this)
      companion object {
         /**
          * The argument map ties each updateMyCart argument to a variable name; language and
          * variantAttributes are absent here because the query uses them only inside fragments.
          */
         val FIELDS = arrayOf(
            ResponseField.forObject( "updateMyCart", "updateMyCart",
               mapOf("id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
                  "version" to mapOf("kind" to "Variable", "variableName" to "cartVersion"),
                  "actions" to mapOf("kind" to "Variable", "variableName" to "cartUpdateActions"),
                  "storeKey" to mapOf("kind" to "Variable", "variableName" to "storeKey")),
               true,
               emptyList()
            )
         )
      }


   }

   data class UpdateMyCart(val typename: String,
                           val fragments: Fragments) {
      companion object {
         /**
          * The fragment reader is keyed by the second entry, which also reads __typename; both
          * entries name that same field.
          */
         val FIELDS = arrayOf(
            ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
            ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
         )
      }

      override fun toString(): String {
         return "UpdateMyCart(__typename=$typename, fragments=$fragments)"
      }

      class Fragments(val cTCartResult: CartResult) {
         companion object {
            val FIELDS = arrayOf(ResponseField.forFragment(
               "__typename",
               "__typename",
               emptyList())
            )
         }

         /**
          * Equality and hashCode rely only on cTCartResult, the fragment's sole field.
          */
         override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fragments) return false

            if (cTCartResult != other.cTCartResult) return false

            return true
         }

         override fun toString(): String {
            return "Fragments(cTCartResult=$cTCartResult)"
         }

         override fun hashCode(): Int {
            return cTCartResult.hashCode()
         }

      }
   }

   companion object {
      /**
       * Operation text sent to the server; changing it also changes what the hash returned by a()
       * must match on a persisted-query lookup.
       */
      val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
         "mutation CTUpdateCartMutation(\$storeKey: KeyReferenceInput!, \$language: Locale!, \$cartId: String!, \$cartVersion: Long!, \$cartUpdateActions: [MyCartUpdateAction!]!, \$variantAttributes: [String!]!) {\n  updateMyCart(id: \$cartId, version: \$cartVersion, actions: \$cartUpdateActions, storeKey: \$storeKey) {\n    __typename\n    ...CTCartResult\n  }\n}\n" +
              "fragment CTCartResult on Cart {\n  __typename\n  id\n  version\n  totalPrice {\n    __typename\n    ...Price\n  }\n  lineItems {\n    __typename\n    ...ItemDetail\n  }\n" +
              "  customLineItems {\n    __typename\n    id\n    slug\n    totalPrice {\n      __typename\n      ...Price\n    }\n    name(acceptLanguage: [\$language, \"en\"])\n    discountedPricePerQuantity {\n      __typename\n      ...ItemDiscountDetail\n    }\n  }\n" +
              "  custom {\n    __typename\n    customFieldsRaw {\n      __typename\n      ...CustomFieldItem\n    }\n  }\n  shippingInfo {\n    __typename\n    ...ShippingDetail\n  }\n  shippingAddress {\n    __typename\n    ...CartAddress\n  }\n  billingAddress {\n    __typename\n    ...CartAddress\n  }\n  discountCodes {\n    __typename\n    ...DiscountDetail\n  }\n" +
              "  directDiscounts {\n    __typename\n    id\n    target {\n      __typename\n      type\n    }\n    value {\n      __typename\n      ... on AbsoluteDiscountValue {\n        money {\n          __typename\n          ...Price\n        }\n        type\n      }\n    }\n  }\n}\n" +
              "fragment Price on Money {\n  __typename\n  centAmount\n  currencyCode\n}\n" +
              "fragment ItemDetail on LineItem {\n  __typename\n  id\n  quantity\n  productId\n  productSlug(locale: \"en\")\n  name(acceptLanguage: [\$language, \"en\"])\n  price {\n    __typename\n    value {\n      __typename\n      ...Price\n    }\n  }\n  totalPrice {\n    __typename\n    ...Price\n  }\n" +
              "  supplyChannel {\n    __typename\n    id\n  }\n  discountedPricePerQuantity {\n    __typename\n    ...ItemDiscountDetail\n  }\n  variant {\n    __typename\n    ...VariantDetail\n  }\n  state {\n    __typename\n    state {\n      __typename\n      name(locale: \$language)\n    }\n  }\n}\n" +
              "fragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {\n  __typename\n  quantity\n  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        ...CartDiscountDetail\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n}\n" +
              "fragment CartDiscountDetail on CartDiscount {\n  __typename\n  id\n  target {\n    __typename\n    type\n  }\n  name(acceptLanguage: [\"en\"])\n  value {\n    __typename\n    type\n    ... on AbsoluteDiscountValue {\n      money {\n        __typename\n        ...Price\n      }\n      type\n    }\n    ... on RelativeDiscountValue {\n      permyriad\n      type\n    }\n  }\n}\n" +
              "fragment VariantDetail on ProductVariant {\n  __typename\n  id\n  sku\n  availability {\n    __typename\n    channels {\n      __typename\n      results {\n        __typename\n        channel {\n          __typename\n          id\n        }\n        availability {\n          __typename\n          isOnStock\n          availableQuantity\n        }\n      }\n    }\n  }\n" +
              "  images {\n    __typename\n    url\n  }\n  prices {\n    __typename\n    country\n    value {\n      __typename\n      ...Price\n    }\n    custom {\n      __typename\n      customFieldsRaw {\n        __typename\n        ...CustomFieldItem\n      }\n    }\n  }\n  attributesRaw(includeNames: \$variantAttributes) {\n    __typename\n    name\n    value\n  }\n}\n" +
              "fragment CustomFieldItem on RawCustomField {\n  __typename\n  name\n  value\n}\n" +
              "fragment ShippingDetail on ShippingInfo {\n  __typename\n  shippingMethod {\n    __typename\n    id\n    key\n    name\n    localizedName(locale: \$language)\n    localizedDescription(locale: \$language)\n  }\n  price {\n    __typename\n    ...Price\n  }\n  shippingRate {\n    __typename\n    freeAbove {\n      __typename\n      ...Price\n    }\n    price {\n      __typename\n      ...Price\n    }\n  }\n" +
              "  discountedPrice {\n    __typename\n    includedDiscounts {\n      __typename\n      discount {\n        __typename\n        id\n      }\n      discountedAmount {\n        __typename\n        ...Price\n      }\n    }\n    value {\n      __typename\n      ...Price\n    }\n  }\n" +
              "  deliveries {\n    __typename\n    items {\n      __typename\n      id\n      quantity\n    }\n    parcels {\n      __typename\n      items {\n        __typename\n        id\n      }\n      trackingData {\n        __typename\n        carrier\n        trackingId\n      }\n      custom {\n        __typename\n        customFieldsRaw {\n          __typename\n          ...CustomFieldItem\n        }\n      }\n    }\n  }\n}\n" +
              "fragment CartAddress on Address {\n  __typename\n  firstName\n  lastName\n  phone\n  email\n  streetName\n  streetNumber\n  additionalStreetInfo\n  postalCode\n  city\n  state\n  country\n  additionalAddressInfo\n}\n" +
              "fragment DiscountDetail on DiscountCodeInfo {\n  __typename\n  state\n  discountCodeRef {\n    __typename\n    id\n    typeId\n  }\n  discountCode {\n    __typename\n    cartDiscounts {\n      __typename\n      ...CartDiscountDetail\n    }\n    code\n    description(acceptLanguage: [\$language])\n  }\n}"
      )
      val OPERATION_NAME: n_2 = OperationName()
   }

}
