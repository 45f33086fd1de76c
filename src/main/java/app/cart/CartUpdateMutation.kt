/*
 * Describes one GraphQL mutation that applies a fixed list of cart actions (locale, email, both
 * addresses, the pudo custom field, shipping method, two more custom fields and a recalculation)
 * to a cart identified by id and version, and reads back the updated cart. A caller builds it from
 * the constructor values. The client then calls composeRequestBody and variables, which hand this
 * instance to Variables2 to serialize its inputs. The response goes through parse, which uses
 * ResponseMapper to read Data.FIELDS into Data, UpdateMyCart and its Fragments wrapper around
 * CartResult. QUERY_DOCUMENT and OPERATION_NAME are companion constants shared by every instance.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.cart.input.AddressInput
import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

/**
 * Holds every mutation variable as an immutable property. The five plain values and
 * variantAttributes are always sent. The six Input-wrapped values are sent only when their Input
 * is defined, so a caller can leave, say, the billing address out of the request entirely. Data
 * appears twice among the type parameters because wrapData returns the parsed data unchanged.
 */
class CartUpdateMutation(
    val storeKey: String,
    val language: String,
    val cartId: String,
    val cartVersion: Long,
    val locale: String,
    val email: Input<String>,
    val shippingAddress: Input<AddressInput>,
    val billingAddress: Input<AddressInput>,
    val pudo: Input<String>,
    val shippingMethod: Input<ResourceIdentifierInput?>,
    val segmentAnonymousId: Input<String>,
    val variantAttributes: List<String>
) : Mutation<CartUpdateMutation.Data, CartUpdateMutation.Data, Operation.Variables> {
    /**
     * Delegates to the library parser with this operation, which supplies responseFieldMapper to
     * turn the response into Data. The other three overloads all funnel into this one: they
     * convert a ByteString into a Buffer and fill in ScalarTypeAdapters.DEFAULT when no adapters
     * are given.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Includes the query document and does not ask for automatic persisted queries; the
     * no-argument overload below uses the same two flags with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    val variables: Variables2 = Variables2(this)

    /**
     * Fixed identifier for the operation; it does not depend on the variable values.
     */
    override fun operationId(): String = "31df2de600cb6f0e22b41bb4376a692472e3ba93692c8ec1e682c1e1499ca0d8"

    /**
     * Returns a new mapper on each call; the mapper keeps no state between responses.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data as Data?

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns the same Variables2 instance on every call rather than building a new one.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The reported name is the one declared in QUERY_DOCUMENT, not the Kotlin class name; toString
     * uses the same name.
     */
    override fun name(): OperationName = OPERATION_NAME

    override fun toString(): String = "CTSetAddressesAndShippingPudoAndMethodMutation(storeKey=" + storeKey + ", language=" + language + ", cartId=" + cartId + ", cartVersion=" + cartVersion + ", locale=" + locale + ", email=" + email + ", shippingAddress=" + shippingAddress + ", billingAddress=" + billingAddress + ", pudo=" + pudo + ", shippingMethod=" + shippingMethod + ", segmentAnonymousId=" + segmentAnonymousId + ", variantAttributes=" + variantAttributes + ")"

    /**
     * Folds all twelve constructor values in declaration order with multiplier 31. These are the
     * same values that equals compares, so equal mutations hash alike. For two values with hashes
     * a and b the step gives a*31+b, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = storeKey.hashCode()
        result = (result * 31 + language.hashCode())
        result = (result * 31 + cartId.hashCode())
        result = (result * 31 + cartVersion.hashCode())
        result = (result * 31 + locale.hashCode())
        result = (result * 31 + email.hashCode())
        result = (result * 31 + shippingAddress.hashCode())
        result = (result * 31 + billingAddress.hashCode())
        result = (result * 31 + pudo.hashCode())
        result = (result * 31 + shippingMethod.hashCode())
        result = (result * 31 + segmentAnonymousId.hashCode())
        result = (result * 31 + variantAttributes.hashCode())
        return result
    }

    /**
     * Two mutations are equal only when every one of the twelve variables matches; the Input
     * wrappers and the variantAttributes list are compared with their own equals.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        }
        if (o !is CartUpdateMutation) {
            return false
        }
        val that: CartUpdateMutation = o
        return (this.storeKey == that.storeKey
                ) && (this.language == that.language
                ) && (this.cartId == that.cartId
                ) && (this.cartVersion == that.cartVersion
                ) && (this.locale == that.locale
                ) && (this.email == that.email
                ) && (this.shippingAddress == that.shippingAddress
                ) && (this.billingAddress == that.billingAddress
                ) && (this.pudo == that.pudo
                ) && (this.shippingMethod == that.shippingMethod
                ) && (this.segmentAnonymousId == that.segmentAnonymousId
                ) && (this.variantAttributes == that.variantAttributes)
    }

    /**
     * Response data of the mutation: the updated cart, if any.
     */
    class Data(updateMyCart: UpdateMyCart?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        /**
         * Null when the response carries no updateMyCart object, which FIELDS allows because the
         * field is declared optional.
         */
        val updateMyCart: UpdateMyCart? = updateMyCart

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that: Data = o
            return (this.updateMyCart == that.updateMyCart)
        }

        override fun hashCode(): Int {
            // A missing cart hashes to 0, so two Data objects with no cart hash and compare alike.
            return updateMyCart?.hashCode() ?: 0
        }

        override fun toString(): String = "Data(updateMyCart=" + updateMyCart + ")"

        companion object {
            /**
             * Single entry describing the root field, which ResponseMapper reads as FIELDS[0], so
             * its position matters. Response name and field name are both updateMyCart. The
             * argument map repeats the arguments written in QUERY_DOCUMENT, and each Variable
             * entry names a key of Variables2.valueMap. The action list keeps the same order as
             * the document. The flag true marks the field optional, and the empty list means no
             * conditions.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "updateMyCart",
                    "updateMyCart",
                    mapOf(
                        Pair("id", mapOf(Pair("kind", "Variable"), Pair("variableName", "cartId"))),
                        Pair("version", mapOf(Pair("kind", "Variable"), Pair("variableName", "cartVersion"))),
                        Pair(
                            "actions", listOf(
                                mapOf(Pair("setLocale", mapOf(Pair("locale", mapOf(Pair("kind", "Variable"), Pair("variableName", "locale")))))),
                                mapOf(Pair("setCustomerEmail", mapOf(Pair("email", mapOf(Pair("kind", "Variable"), Pair("variableName", "email")))))),
                                mapOf(Pair("setShippingAddress", mapOf(Pair("address", mapOf(Pair("kind", "Variable"), Pair("variableName", "shippingAddress")))))),
                                mapOf(Pair("setBillingAddress", mapOf(Pair("address", mapOf(Pair("kind", "Variable"), Pair("variableName", "billingAddress")))))),
                                mapOf(Pair("setCustomField", mapOf(Pair("name", "pudo"), Pair("value", mapOf(Pair("kind", "Variable"), Pair("variableName", "pudo")))))),
                                mapOf(Pair("setShippingMethod", mapOf(Pair("shippingMethod", mapOf(Pair("kind", "Variable"), Pair("variableName", "shippingMethod")))))),
                                mapOf(Pair("setCustomField", mapOf(Pair("name", "segment_anonymous_id"), Pair("value", mapOf(Pair("kind", "Variable"), Pair("variableName", "segmentAnonymousId")))))),
                                mapOf(Pair("setCustomField", mapOf(Pair("name", "device_type"), Pair("value", "\\appAndroid\\")))),
                                mapOf(Pair("recalculate", mapOf(Pair("updateProductData", "true"))))
                            )
                        ),
                        Pair("storeKey", mapOf(Pair("kind", "Variable"), Pair("variableName", "storeKey")))
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * Wraps the updated cart: its GraphQL type name plus the data read through the CTCartResult
     * fragment. Both are non-null, so ResponseMapper must find both inside any non-null
     * updateMyCart object.
     */
    class UpdateMyCart(__typename: String, fragments: Fragments) {
        val __typename: String = __typename

        val fragments: Fragments = fragments

        override fun equals(o: Any?): Boolean {
            if (o === this) {
                return true
            }
            if (o !is UpdateMyCart) {
                return false
            }
            val that: UpdateMyCart = o
            return (this.__typename == that.__typename
                    ) && (this.fragments == that.fragments)
        }

        override fun hashCode(): Int {
            // For a type-name hash h and a fragments hash f the result is h*31+f.
            return __typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun toString(): String = "UpdateMyCart(__typename=" + __typename + ", fragments=" + fragments + ")"

        companion object {
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
            )
        }

        /**
         * Fragments of the updated cart.
         */
        class Fragments(cTCartResult: CartResult) {
            /**
             * The cart that ResponseMapper builds by passing the fragment reader to CartResult's
             * constructor.
             */
            val cTCartResult: CartResult = cTCartResult

            override fun equals(o: Any?): Boolean {
                if (o === this) {
                    return true
                }
                if (o !is Fragments) {
                    return false
                }
                val that: Fragments = o
                return (this.cTCartResult == that.cTCartResult)
            }

            override fun hashCode(): Int {
                return cTCartResult.hashCode()
            }

            override fun toString(): String = "Fragments(cTCartResult=$cTCartResult)"

            companion object {
                /**
                 * Read as FIELDS[0] by ResponseMapper; it sits on the __typename that
                 * QUERY_DOCUMENT selects next to the CTCartResult spread.
                 */
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )
            }
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // The root object is optional, so a null updateMyCart in the response yields
            // Data(null) rather than an error. Once the object is present, the type name and the
            // fragment are both required: the non-null assertions throw NullPointerException if
            // the reader returns null for either.
            val updateMyCart: UpdateMyCart? = reader.readObject<UpdateMyCart>(Data.FIELDS[0]) { UpdateMyCart(it.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(it.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { r -> CartResult(r) }!!)) }
            return Data(updateMyCart)
        }
    }

    companion object {
        /**
         * Anonymous OperationName whose name matches the mutation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = "CTSetAddressesAndShippingPudoAndMethodMutation"
            }

        /**
         * Each variable sign in the raw string is written as ${'$'} because a bare dollar would
         * start Kotlin string interpolation; the document is minified once, when the companion is
         * initialized. Besides the updateMyCart arguments, language feeds the localized name and
         * description fields inside the fragments, and variantAttributes limits attributesRaw, so
         * each of the twelve declared variables is used. CTCartResult pulls in the other
         * fragments, directly or through nested fragments.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation CTSetAddressesAndShippingPudoAndMethodMutation(${'$'}storeKey: KeyReferenceInput!, ${'$'}language: Locale!, ${'$'}cartId: String!, ${'$'}cartVersion: Long!, ${'$'}locale: Locale!, ${'$'}email: String, ${'$'}shippingAddress: AddressInput, ${'$'}billingAddress: AddressInput, ${'$'}pudo: String, ${'$'}shippingMethod: ResourceIdentifierInput, ${'$'}segmentAnonymousId: String, ${'$'}variantAttributes: [String!]!) {
  updateMyCart(id: ${'$'}cartId, version: ${'$'}cartVersion, actions: [{ setLocale: { locale: ${'$'}locale } }, { setCustomerEmail: { email: ${'$'}email } }, { setShippingAddress: { address: ${'$'}shippingAddress } }, { setBillingAddress: { address: ${'$'}billingAddress } }, { setCustomField: { name: "pudo", value: ${'$'}pudo } }, { setShippingMethod: { shippingMethod: ${'$'}shippingMethod } }, { setCustomField: { name: "segment_anonymous_id", value: ${'$'}segmentAnonymousId } }, { setCustomField: { name: "device_type", value: "\"appAndroid\"" } }, { recalculate: { updateProductData: true } }], storeKey: ${'$'}storeKey) {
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
