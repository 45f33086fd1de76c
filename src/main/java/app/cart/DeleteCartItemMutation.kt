/*
 * Builds an Apollo GraphQL mutation that removes one line item from a cart through updateMyCart
 * and reads back the updated cart. The operation carries six inputs, which DeleteCartItemVariables
 * serializes, and composeRequestBody sends them with QUERY_DOCUMENT or the operationId. Responses
 * go from the parse overloads into SimpleOperationResponseParser. It uses responseFieldMapper's
 * Data.Mapper to build Data, then UpdateMyCart, then its Fragments holding a CartResult built by
 * CartResult.Mapper. Value equality and hashing on the operation and on each response class make
 * identical requests and identical results compare equal.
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
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * The six constructor values fill the GraphQL variables of the same names. variantAttributes is
 * taken as an ArrayList but exposed below only as a read-only List. storeKey, language and
 * cartVersion are sent through custom scalar types, and the rest as plain strings or a string
 * list.
 */
class DeleteCartItemMutation (val storeKey: String,
                              val language: String,
                              val cartId: String,
                              val cartVersion: Long,
                              val lineItemId: String,
                              variantAttributes: ArrayList<String>) : Mutation<DeleteCartItemMutation.Data, DeleteCartItemMutation.Data, Operation.Variables> {
    /**
     * All four parse overloads end up here. A ByteString is first written into a fresh okio
     * Buffer. The forms without adapters use ScalarTypeAdapters.DEFAULT, so custom scalars decode
     * the same way unless a caller passes its own adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload always asks for the full query text and never for automatic persisted queries,
     * whatever adapters are passed. Only the three-argument overload below lets the caller choose
     * both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Holds the very list object passed in, typed as List so code using this property gets no
     * mutating methods. Later changes made through the caller's ArrayList would still show up in
     * variables, equals and hashCode.
     */
    val variantAttributes: List<String> = variantAttributes

    @Transient
    val variables: DeleteCartItemVariables = DeleteCartItemVariables(this)

    /**
     * Identifies this operation's document when a request is sent as a persisted query instead of
     * carrying the document text.
     */
    override fun operationId(): String = "99a5ba1561292c7f53cf2a55cf1a8070adb9b3989251696022eb94af6965a370"

    /**
     * Each call creates a new Mapper; the mapper keeps no state between reads, it only pulls
     * values from the reader it is given.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Same flags as the adapter-taking overload above, but always with the default scalar
     * adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the minified document built once in the companion object, so every call hands back
     * the same string.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The parsed Data is passed through unchanged, which is why Mutation's first two type
     * parameters are both Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Compares all six inputs, the same set hashCode combines, so equal operations always hash
     * alike. The variantAttributes lists compare element by element and in order, and cartVersion
     * compares by numeric value.
     */
    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is DeleteCartItemMutation) return false
        val that = o
        if (this.storeKey != that.storeKey) return false
        if (this.language != that.language) return false
        if (this.cartId != that.cartId) return false
        if (this.cartVersion != that.cartVersion) return false
        if (this.lineItemId != that.lineItemId) return false
        if (this.variantAttributes != that.variantAttributes) return false
        return true
    }

    /**
     * Lets the caller set both flags, for example autoPersistQueries = true with withQueryDocument
     * = false to send only the operationId and variables.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean,
                                    withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters)

    /**
     * Returns the same DeleteCartItemVariables instance on every call, built once at construction.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * A 31-based polynomial hash over the fields equals checks, in the same order; Int overflow
     * simply wraps. Example: if storeKey hashed to 1 and the other five fields to 0, h would go 1,
     * 31, 961, 29791, 923521 and end at 28629151.
     */
    override fun hashCode(): Int {
        var h: Int = storeKey.hashCode()
        h = h * 31 + language.hashCode()
        h = h * 31 + cartId.hashCode()
        h = h * 31 + cartVersion.hashCode()
        h = h * 31 + lineItemId.hashCode()
        h = h * 31 + variantAttributes.hashCode()
        return h
    }

    /**
     * Same name as the mutation in QUERY_DOCUMENT and as the prefix toString prints.
     */
    override fun name(): OperationName = OPERATION_NAME

    override fun toString(): String {
        return ("CTDeleteCartItemMutation(storeKey=" + storeKey
                + ", language=" + language
                + ", cartId=" + cartId
                + ", cartVersion=" + cartVersion
                + ", lineItemId=" + lineItemId
                + ", variantAttributes=" + variantAttributes
                + ")")
    }

    /**
     * Root of the parsed response. updateMyCart is null when the server returns null for that
     * field, which FIELDS permits.
     */
    class Data(val updateMyCart: UpdateMyCart?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Describes the single root field. Its arguments point at the operation variables
            // cartId, cartVersion, storeKey and lineItemId, the last inside the one removeLineItem
            // action, mirroring the updateMyCart call in QUERY_DOCUMENT. The true flag allows a
            // null result. Data.Mapper reads this entry as FIELDS[0], so it has to stay first.
            val FIELDS = arrayOf(ResponseField.forObject("updateMyCart", "updateMyCart", mapOf<String, Any>(
                "id" to (mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "cartId")),
                "version" to (mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "cartVersion")),
                "actions" to (listOf<Map<String, Map<String, Any>>>(mapOf<String, Map<String, Any>>(
                    "removeLineItem" to (mapOf<String, Any>(
                        "lineItemId" to (mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "lineItemId"))))))),
                "storeKey" to (mapOf<String, Any>(
                    "kind" to "Variable",
                    "variableName" to "storeKey"))), true, emptyList()))
        }

        /**
         * Two Data values are equal when both carts are null or the non-null carts are equal. A
         * null on only one side gives false.
         */
        override fun equals(o: Any?): Boolean {
            if (o === this) return true
            if (o !is Data) return false
            val that = o as Data?
            if (this.updateMyCart == null) {
                if (that!!.updateMyCart == null) return true
            } else if (this.updateMyCart.equals((that!!.updateMyCart))) return true
            return false
        }

        /**
         * A null cart hashes to 0, which stays consistent with equals treating two null carts as
         * equal.
         */
        override fun hashCode(): Int {
            if (updateMyCart == null) return 0
            return updateMyCart.hashCode()
        }

        override fun toString(): String {
            return ("Data("
                    + "updateMyCart=" + updateMyCart
                    + ")")
        }

        /**
         * The __typename string and the CartResult fragment are both asserted non-null, so a cart
         * object missing either one throws a NullPointerException during parsing. A null
         * updateMyCart itself still yields Data(null).
         */
        class Mapper : ResponseFieldMapper<Data> {
            // Reads the cart object together with its CartResult fragment.
            override fun map(reader: ResponseReader): Data = Data(updateMyCart = reader.readObject<UpdateMyCart>(FIELDS[0]) { objectReader ->
                UpdateMyCart(__typename = objectReader.readString(UpdateMyCart.FIELDS[0])!!,
                    fragments = UpdateMyCart.Fragments(cTCartResult = objectReader.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { fragmentReader ->
                        CartResult.Mapper().map(fragmentReader)
                    }!!))
            })
        }
    }

    /**
     * One cart object from the response: its GraphQL type name plus the fragment data parsed as
     * CartResult.
     */
    class UpdateMyCart(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            /**
             * Data.Mapper reads __typename through the first entry, which is declared as a
             * non-null string with no arguments.
             */
            val FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()), ResponseField.forString("__typename", "__typename", null, false, emptyList()))
        }

        /**
         * Equal only when both the type name and the fragment wrapper are equal.
         */
        override fun equals(o: Any?): Boolean {
            if (o === this) return true
            if (o !is UpdateMyCart) return false
            val that = o as UpdateMyCart?
            return if (this.__typename == that!!.__typename) {
                if (this.fragments == that.fragments) {
                    true
                } else false
            } else false
        }

        /**
         * Example: a type name hashing to 2 and fragments hashing to 5 give 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int {
            var h: Int = __typename.hashCode()
            h = h * 31
            h = h + fragments.hashCode()
            return h
        }

        override fun toString(): String {
            return ("UpdateMyCart("
                    + "__typename=" + __typename + ", "
                    + "fragments=" + fragments
                    + ")")
        }

        /**
         * Wraps the CartResult fragment read from the same cart object. cTCartResult is never null
         * here, because Data.Mapper asserts it before construction.
         */
        class Fragments(
            val cTCartResult: CartResult
        ) {
            companion object {
                /**
                 * The single fragment entry, keyed by __typename, which Data.Mapper reads as
                 * FIELDS[0].
                 */
                val FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }

            /**
             * Equality rests entirely on the CartResult values, matching hashCode below.
             */
            override fun equals(o: Any?): Boolean {
                if (o === this) return true
                if (o !is Fragments) return false
                val that = o as Fragments?
                return if (cTCartResult == that!!.cTCartResult) {
                    true
                } else false
            }

            override fun hashCode(): Int {
                return cTCartResult.hashCode()
            }

            override fun toString(): String {
                return ("Fragments("
                        + "cTCartResult=" + cTCartResult
                        + ")")
            }
        }
    }

    /**
     * Shared, per-class constants, so every instance reuses one document string and one name
     * object.
     */
    companion object {
        /**
         * The lines are joined with newlines and minified once, when the class loads. The mutation
         * declares all six variables, and updateMyCart uses four of them directly.
         * $variantAttributes feeds attributesRaw(includeNames:) in VariantDetail and $language
         * selects localized names, so both still shape the returned cart. GraphQL requires every
         * fragment spread in the text to have its definition in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(listOf(
            "mutation CTDeleteCartItemMutation(\$storeKey: KeyReferenceInput!, \$language: Locale!, \$cartId: String!, \$cartVersion: Long!, \$lineItemId: String!, \$variantAttributes: [String!]!) {",
            "  updateMyCart(id: \$cartId, version: \$cartVersion, actions: [{ removeLineItem: {lineItemId: \$lineItemId} }], storeKey: \$storeKey) {",
            "    __typename",
            "    ...CTCartResult",
            "  }",
            "}",
            "fragment CTCartResult on Cart {",
            "  __typename",
            "  id",
            "  version",
            "  totalPrice {",
            "    __typename",
            "    ...Price",
            "  }",
            "  lineItems {",
            "    __typename",
            "    ...ItemDetail",
            "  }",
            "  customLineItems {",
            "    __typename",
            "    id",
            "    slug",
            "    totalPrice {",
            "      __typename",
            "      ...Price",
            "    }",
            "    name(acceptLanguage: [\$language, \"en\"])",
            "    discountedPricePerQuantity {",
            "      __typename",
            "      ...ItemDiscountDetail",
            "    }",
            "  }",
            "  custom {",
            "    __typename",
            "    customFieldsRaw {",
            "      __typename",
            "      ...CustomFieldItem",
            "    }",
            "  }",
            "  shippingInfo {",
            "    __typename",
            "    ...ShippingDetail",
            "  }",
            "  shippingAddress {",
            "    __typename",
            "    ...CartAddress",
            "  }",
            "  billingAddress {",
            "    __typename",
            "    ...CartAddress",
            "  }",
            "  discountCodes {",
            "    __typename",
            "    ...DiscountDetail",
            "  }",
            "  directDiscounts {",
            "    __typename",
            "    id",
            "    target {",
            "      __typename",
            "      type",
            "    }",
            "    value {",
            "      __typename",
            "      ... on AbsoluteDiscountValue {",
            "        money {",
            "          __typename",
            "          ...Price",
            "        }",
            "        type",
            "      }",
            "    }",
            "  }",
            "}",
            "fragment Price on Money {",
            "  __typename",
            "  centAmount",
            "  currencyCode",
            "}",
            "fragment ItemDetail on LineItem {",
            "  __typename",
            "  id",
            "  quantity",
            "  productId",
            "  productSlug(locale: \"en\")",
            "  name(acceptLanguage: [\$language, \"en\"])",
            "  price {",
            "    __typename",
            "    value {",
            "      __typename",
            "      ...Price",
            "    }",
            "  }",
            "  totalPrice {",
            "    __typename",
            "    ...Price",
            "  }",
            "  supplyChannel {",
            "    __typename",
            "    id",
            "  }",
            "  discountedPricePerQuantity {",
            "    __typename",
            "    ...ItemDiscountDetail",
            "  }",
            "  variant {",
            "    __typename",
            "    ...VariantDetail",
            "  }",
            "  state {",
            "    __typename",
            "    state {",
            "      __typename",
            "      name(locale: \$language)",
            "    }",
            "  }",
            "}",
            "fragment ItemDiscountDetail on DiscountedLineItemPriceForQuantity {",
            "  __typename",
            "  quantity",
            "  discountedPrice {",
            "    __typename",
            "    includedDiscounts {",
            "      __typename",
            "      discount {",
            "        __typename",
            "        ...CartDiscountDetail",
            "      }",
            "      discountedAmount {",
            "        __typename",
            "        ...Price",
            "      }",
            "    }",
            "    value {",
            "      __typename",
            "      ...Price",
            "    }",
            "  }",
            "}",
            "fragment CartDiscountDetail on CartDiscount {",
            "  __typename",
            "  id",
            "  target {",
            "    __typename",
            "    type",
            "  }",
            "  name(acceptLanguage: [\"en\"])",
            "  value {",
            "    __typename",
            "    type",
            "    ... on AbsoluteDiscountValue {",
            "      money {",
            "        __typename",
            "        ...Price",
            "      }",
            "      type",
            "    }",
            "    ... on RelativeDiscountValue {",
            "      permyriad",
            "      type",
            "    }",
            "  }",
            "}",
            "fragment VariantDetail on ProductVariant {",
            "  __typename",
            "  id",
            "  sku",
            "  availability {",
            "    __typename",
            "    channels {",
            "      __typename",
            "      results {",
            "        __typename",
            "        channel {",
            "          __typename",
            "          id",
            "        }",
            "        availability {",
            "          __typename",
            "          isOnStock",
            "          availableQuantity",
            "        }",
            "      }",
            "    }",
            "  }",
            "  images {",
            "    __typename",
            "    url",
            "  }",
            "  prices {",
            "    __typename",
            "    country",
            "    value {",
            "      __typename",
            "      ...Price",
            "    }",
            "    custom {",
            "      __typename",
            "      customFieldsRaw {",
            "        __typename",
            "        ...CustomFieldItem",
            "      }",
            "    }",
            "  }",
            "  attributesRaw(includeNames: \$variantAttributes) {",
            "    __typename",
            "    name",
            "    value",
            "  }",
            "}",
            "fragment CustomFieldItem on RawCustomField {",
            "  __typename",
            "  name",
            "  value",
            "}",
            "fragment ShippingDetail on ShippingInfo {",
            "  __typename",
            "  shippingMethod {",
            "    __typename",
            "    id",
            "    key",
            "    name",
            "    localizedName(locale: \$language)",
            "    localizedDescription(locale: \$language)",
            "  }",
            "  price {",
            "    __typename",
            "    ...Price",
            "  }",
            "  shippingRate {",
            "    __typename",
            "    freeAbove {",
            "      __typename",
            "      ...Price",
            "    }",
            "    price {",
            "      __typename",
            "      ...Price",
            "    }",
            "  }",
            "  discountedPrice {",
            "    __typename",
            "    includedDiscounts {",
            "      __typename",
            "      discount {",
            "        __typename",
            "        id",
            "      }",
            "      discountedAmount {",
            "        __typename",
            "        ...Price",
            "      }",
            "    }",
            "    value {",
            "      __typename",
            "      ...Price",
            "    }",
            "  }",
            "  deliveries {",
            "    __typename",
            "    items {",
            "      __typename",
            "      id",
            "      quantity",
            "    }",
            "    parcels {",
            "      __typename",
            "      items {",
            "        __typename",
            "        id",
            "      }",
            "      trackingData {",
            "        __typename",
            "        carrier",
            "        trackingId",
            "      }",
            "      custom {",
            "        __typename",
            "        customFieldsRaw {",
            "          __typename",
            "          ...CustomFieldItem",
            "        }",
            "      }",
            "    }",
            "  }",
            "}",
            "fragment CartAddress on Address {",
            "  __typename",
            "  firstName",
            "  lastName",
            "  phone",
            "  email",
            "  streetName",
            "  streetNumber",
            "  additionalStreetInfo",
            "  postalCode",
            "  city",
            "  state",
            "  country",
            "  additionalAddressInfo",
            "}",
            "fragment DiscountDetail on DiscountCodeInfo {",
            "  __typename",
            "  state",
            "  discountCodeRef {",
            "    __typename",
            "    id",
            "    typeId",
            "  }",
            "  discountCode {",
            "    __typename",
            "    cartDiscounts {",
            "      __typename",
            "      ...CartDiscountDetail",
            "    }",
            "    code",
            "    description(acceptLanguage: [\$language])",
            "  }",
            "}").joinToString("\n"))

        /**
         * An anonymous OperationName whose name matches the mutation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CTDeleteCartItemMutation"
        }
    }
}
