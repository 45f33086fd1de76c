/*
 * Builds a GraphQL mutation that sets a cart's shipping method through updateMyCart and reads the
 * whole cart back in the CTCartResult shape. The constructor values become request variables
 * through one SetShippingMethodVariables object, which variables() returns. The composeRequestBody
 * overloads pass this mutation to OperationRequestBodyComposer, which also reads QUERY_TEXT,
 * operationId() and the operation name. Every parse overload ends in
 * SimpleOperationResponseParser, which uses the DataMapper from responseFieldMapper() to build a
 * Data holding an UpdateMyCart and its CartResult fragment. Equality and hashing cover all six
 * constructor values, so two mutations built from the same arguments compare equal.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import app.cart2.CartResult
import app.cart.input.ResourceIdentifierInput
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Intrinsics
import okio.ByteString

/**
 * shippingMethod is an Input, so the variable can be left out of the request altogether rather
 * than sent. variantAttributes feeds the attributesRaw includeNames argument, and language feeds
 * the localized name and description fields inside the fragments.
 */
class SetShippingMethodMutation(
    val storeKey: String,
    val language: String,
    val cartId: String,
    val cartVersion: Long,
    val shippingMethod: Input<ResourceIdentifierInput>,
    variantAttributes: ArrayList<String>
) : Mutation<SetShippingMethodMutation.Data, SetShippingMethodMutation.Data, Operation.Variables> {
    /**
     * All four parse overloads end here. The ByteString forms first wrap the bytes in a new
     * Buffer, and the forms without an adapter argument use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This matches the no-argument composeRequestBody but takes the caller's adapters.
     * autoPersistQueries is false and withQueryDocument is true, so the full QUERY_TEXT goes into
     * the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * This holds the same ArrayList object the caller passed, typed as a read-only List. Kotlin
     * assignment makes no copy, so later changes to the caller's list show through here.
     */
    val variantAttributes: List<String> = variantAttributes

    @Transient
    val variables: SetShippingMethodVariables = SetShippingMethodVariables(this)

    @Override
    override fun operationId(): String {
        // This is a fixed identifier that OperationRequestBodyComposer can put into the body
        // alongside or instead of the document, depending on the autoPersistQueries flag.
        return "5dc268a84deeca5ced6656984a7027f368d3fc3ab4f9aec7007169dd616fe6de"
    }

    /**
     * It turns the top-level response into Data by reading the one updateMyCart object described
     * by Data.FIELDS[0].
     */
    class DataMapper : ResponseFieldMapper<Data> {
        @Override
        override fun map(responseReader: ResponseReader): Data {
            // Inside updateMyCart it reads the typename string and then the CTCartResult fragment,
            // which it builds with CartResult(r). Both are forced with !!, so a missing typename
            // or fragment throws NullPointerException. A null updateMyCart is passed on as null,
            // because Data.updateMyCart is nullable.
            val data = responseReader.readObject<UpdateMyCart>(
                Data.FIELDS[0]) { UpdateMyCart(it.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(it.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { r -> CartResult(r) }!!)) }
            return Data(data)
        }
    }

    @Override
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    @Override
    override fun composeRequestBody(): ByteString {
        // This is the default request body: no persisted-query flag, the query document included,
        // and the default scalar adapters.
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    @Override
    override fun queryDocument(): String {
        return QUERY_TEXT
    }

    @Override
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * This is the general form. The two shorter overloads call the same composer with fixed flag
     * values.
     */
    @Override
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Data is the root of the response. marshaller() writes it back out through
     * ResponseDataMarshaller.
     */
    class Data(val updateMyCart: UpdateMyCart?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // This describes the updateMyCart field. Its arguments refer to the cartId,
            // cartVersion, shippingMethod and storeKey variables by name, and setShippingMethod is
            // wrapped as the only entry of a one-element actions list. The true marks the field as
            // optional, which matches the nullable property.
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "updateMyCart",
                    "updateMyCart",
                    mapOf(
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
                                "setShippingMethod" to mapOf(
                                    "shippingMethod" to mapOf(
                                        "kind" to "Variable",
                                        "variableName" to "shippingMethod"
                                    )
                                )
                            )
                        ),
                        "storeKey" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "storeKey"
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }

        @Override
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is Data) {
                // Intrinsics.areEqual treats two nulls as equal, so two Data objects that both
                // lack a cart compare equal.
                return Intrinsics.areEqual(updateMyCart, other.updateMyCart)
            }
            return false
        }

        @Override
        override fun hashCode(): Int {
            // A null updateMyCart hashes to 0, which stays consistent with equals, where two nulls
            // are equal.
            return updateMyCart?.hashCode() ?: 0
        }

        @Override
        override fun toString(): String {
            return "Data(updateMyCart=" + "$updateMyCart" + ")"
        }
    }

    @Override
    override fun variables(): Operation.Variables {
        // This returns the one variables object created at construction, not a new one each call.
        return variables
    }

    @Override
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SetShippingMethodMutation) {
            if (!Intrinsics.areEqual(storeKey, other.storeKey)) {
                return false
            }
            if (!Intrinsics.areEqual(language, other.language)) {
                return false
            }
            if (!Intrinsics.areEqual(cartId, other.cartId)) {
                return false
            }
            // cartVersion is compared as a primitive Long value.
            if (cartVersion != other.cartVersion) {
                return false
            }
            if (!Intrinsics.areEqual(shippingMethod, other.shippingMethod)) {
                return false
            }
            // A list is compared by its elements in order, so two different ArrayList objects with
            // the same names count as equal.
            return Intrinsics.areEqual(variantAttributes, other.variantAttributes)
        }
        return false
    }

    @Override
    override fun hashCode(): Int {
        // This uses the usual multiply-by-31 chain over the same six values that equals compares,
        // so equal mutations get equal hashes.
        return (((((storeKey.hashCode() * 31 + language.hashCode()) * 31 + cartId.hashCode()) * 31 + cartVersion.hashCode()) * 31) + shippingMethod.hashCode()) * 31 + variantAttributes.hashCode()
    }

    @Override
    override fun toString(): String {
        // The label uses the GraphQL operation name, not the Kotlin class name.
        return "CTSetShippingMethodMutation(storeKey=" + "$storeKey" + ", language=" + "$language" + ", cartId=" + "$cartId" + ", cartVersion=" + "$cartVersion" + ", shippingMethod=" + "$shippingMethod" + ", variantAttributes=" + "$variantAttributes" + ")"
    }

    companion object {
        /**
         * OperationRequestBodyComposer sends this name as the operationName, and it must match the
         * name declared in QUERY_TEXT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            @Override
            override fun name(): String {
                return "CTSetShippingMethodMutation"
            }
        }
        /**
         * The query is minified once, when the companion object initializes. Each ${"$"}
         * expression puts a literal dollar sign into the raw string. Of the six declared
         * variables, language and variantAttributes are used only inside the fragments and are
         * never arguments of updateMyCart.
         */
        val QUERY_TEXT = QueryDocumentMinifier.minify(
            """
    mutation CTSetShippingMethodMutation(${"$"}storeKey: KeyReferenceInput!, ${"$"}language: Locale!, ${"$"}cartId: String!, ${"$"}cartVersion: Long!, ${"$"}shippingMethod: ResourceIdentifierInput, ${"$"}variantAttributes: [String!]!) {
      updateMyCart(id: ${"$"}cartId, version: ${"$"}cartVersion, actions: [{ setShippingMethod: { shippingMethod: ${"$"}shippingMethod } }], storeKey: ${"$"}storeKey) {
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
        name(acceptLanguage: [${"$"}language, "en"])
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
      name(acceptLanguage: [${"$"}language, "en"])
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
          name(locale: ${"$"}language)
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
      attributesRaw(includeNames: ${"$"}variantAttributes) {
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
        localizedName(locale: ${"$"}language)
        localizedDescription(locale: ${"$"}language)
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
        description(acceptLanguage: [${"$"}language])
      }
    }
    """.trimIndent()
        )
    }

    /**
     * This holds the response's __typename together with the CTCartResult fragment that DataMapper
     * read from the same object.
     */
    class UpdateMyCart(
        val typename: String,
        val fragments: Fragments
    ) {
        /**
         * It wraps the one fragment this response uses. equals, hashCode and toString all delegate
         * to cartResult.
         */
        class Fragments(val cartResult: CartResult) {
            companion object {
                /**
                 * DataMapper passes this single __typename fragment entry to readFragment when it
                 * reads the CartResult.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        emptyList()
                    )
                )
            }

            @Override
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other is Fragments) {
                    return Intrinsics.areEqual(cartResult, other.cartResult)
                }
                return false
            }

            @Override
            override fun hashCode(): Int {
                return cartResult.hashCode()
            }

            @Override
            override fun toString(): String {
                return "Fragments(cTCartResult=" + "$cartResult" + ")"
            }
        }

        companion object {
            /**
             * DataMapper reads the typename through entry 0. Both entries describe a non-optional
             * string field.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }

        @Override
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is UpdateMyCart) {
                if (!Intrinsics.areEqual(typename, other.typename)) {
                    return false
                }
                return Intrinsics.areEqual(fragments, other.fragments)
            }
            return false
        }

        @Override
        override fun hashCode(): Int {
            // The hash combines typename and fragments with the same multiply-by-31 pattern,
            // matching the two values equals checks.
            return typename.hashCode() * 31 + fragments.hashCode()
        }

        @Override
        override fun toString(): String {
            return "UpdateMyCart(__typename=" + "$typename" + ", fragments=" + "$fragments" + ")"
        }
    }
}
