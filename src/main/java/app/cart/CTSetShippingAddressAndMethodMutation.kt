/*
 * Builds a GraphQL mutation that updates one cart in a single `updateMyCart` request with three
 * actions in order: set the shipping address, set the shipping method, then recalculate with
 * product data refreshed. It then reads the updated cart back as a `CartResult`. The constructor
 * values are exposed through a `Variables4` wrapper, which `OperationRequestBodyComposer`
 * serialises next to `DOCUMENT` when a request body is built. On the way back, the `parse`
 * overloads feed bytes to `SimpleOperationResponseParser`, which uses `DataMapper` to walk
 * `Data.FIELDS`, `UpdateMyCart.FIELDS` and `Fragments.FIELDS`. `DataMapper` hands the fragment
 * reader to `CartResult`.
 */
package app.cart

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.cart.input.AddressInput
import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import com.apollographql.apollo.api.internal.ResponseReader
import java.util.Collections as ReferFriendFactory

/**
 * `cartVersion` is sent as the `version` argument and `cartId` as the `id` argument.
 * `shippingAddress` and `shippingMethod` are `Input` wrappers, so each can be left undefined and
 * then left out of the variables entirely. `language` and `variantAttributes` are never arguments
 * of `updateMyCart`; only the fragments in `DOCUMENT` use them, for localized names and for
 * `attributesRaw(includeNames:)`.
 */
data class CTSetShippingAddressAndMethodMutation(
    val storeKey: String,
    val language: String,
    val cartId: String,
    val cartVersion: Long,
    val shippingAddress: Input<AddressInput>,
    val shippingMethod: Input<ResourceIdentifierInput>,
    val variantAttributes: List<String>
) : Mutation<CTSetShippingAddressAndMethodMutation.Data, CTSetShippingAddressAndMethodMutation.Data, Operation.Variables> {
    /**
     * All four `parse` overloads end here. A `ByteString` is first wrapped in a `Buffer` so it can
     * be read as a `BufferedSource`. The overloads without adapters substitute
     * `ScalarTypeAdapters.DEFAULT`, so custom scalars are decoded with the default adapters unless
     * a caller passes its own.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * By position, the two flags are `includeTypename = false` and `skipNulls = true`, the same
     * order as the three-argument overload below. This gives the same body as the no-argument
     * version, except that the caller chooses the scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    private val variables: Operation.Variables = Variables4(this)

    /**
     * Returns a fixed identifier string. Nothing here computes it from `DOCUMENT`, so editing the
     * document text does not change it.
     */
    override fun operationId(): String {
        return "0f07af3b40c1f99c24567d9ec91af5fc42baaf89dea6419edf582e0e010ff1bc"
    }

    /**
     * Returns the minified text built once in the companion object, not a new copy per call.
     */
    override fun queryDocument(): String {
        return DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * A new `DataMapper` on each call. The mapper holds no state, so sharing one would behave the
     * same.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Identity, because `Data` is used as both the raw and the wrapped data type of this
     * `Mutation`.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Default body: no `__typename` injection, nulls skipped, default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * Full-control overload. The other `composeRequestBody` variants pass fixed values in this
     * same parameter order.
     */
    override fun composeRequestBody(
        includeTypename: Boolean,
        skipNulls: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, includeTypename,
            skipNulls, scalarTypeAdapters
        )
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * `updateMyCart` is nullable: `DataMapper` stores null here when the response has no cart
     * object.
     */
    data class Data(
        val updateMyCart: UpdateMyCart?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Describes the single top-level response field, with its response name and field name
            // both `updateMyCart`. The argument map mirrors the `updateMyCart` arguments in
            // `DOCUMENT`: each variable reference is a `kind`/`variableName` pair naming a key
            // that `Variables4` supplies, and the `actions` list keeps the same three actions in
            // the same order. The `recalculate` flag is stored as the string `"true"`. Here `true`
            // marks the field optional and the empty list means no conditions. Keep this in step
            // with `DOCUMENT` when changing arguments.
            val FIELDS = arrayOf<ResponseField>(ResponseField.forObject(
                "updateMyCart",
                "updateMyCart",
                mapOf(
                    Pair(
                        "id",
                        mapOf(
                            Pair("kind", "Variable"), Pair("variableName", "cartId")
                        )
                    ), Pair(
                        "version", mapOf(
                            Pair("kind", "Variable"),
                            Pair("variableName", "cartVersion")
                        )
                    ), Pair(
                        "actions", listOf(
                            ReferFriendFactory.singletonMap("setShippingAddress", ReferFriendFactory.singletonMap(
                                "address", mapOf(
                                    Pair("kind", "Variable"), Pair("variableName", "shippingAddress")
                                )
                            )
                            ),
                            ReferFriendFactory.singletonMap("setShippingMethod", ReferFriendFactory.singletonMap(
                                "shippingMethod", mapOf(
                                    Pair("kind", "Variable"), Pair("variableName", "shippingMethod")
                                )
                            )
                            ),
                            ReferFriendFactory.singletonMap("recalculate", mapOf(Pair("updateProductData", "true")))
                        )
                    ), Pair(
                        "storeKey", mapOf(
                            Pair("kind", "Variable"), Pair("variableName", "storeKey")
                        )
                    )
                ),
                true,
                emptyList()
            )
            )
        }
    }

    /**
     * Holds the response's `__typename`. Every cart field is reached through `fragments`, since
     * the selection in `DOCUMENT` is only `__typename` plus `...CTCartResult`.
     */
    data class UpdateMyCart(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            /**
             * `DataMapper` reads only index 0. The `false` flag declares `__typename` non-null,
             * which is why the mapper applies `!!` to the string it reads.
             */
            val FIELDS = arrayOf<ResponseField>(ResponseField.forString(
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
            ), ResponseField.forString(
                "__typename",
                "__typename",
                emptyMap(),
                false,
                emptyList()
            ))
        }

        /**
         * Wraps the `CartResult` built from the same response object that supplied `__typename`.
         */
        data class Fragments(
            val cTCartResult: CartResult
        ) {
            companion object {
                /**
                 * The fragment entry is keyed on `__typename` and passes an empty condition list.
                 * `DataMapper` reads it through `readFragment` and builds `CartResult` from the
                 * reader it is given.
                 */
                val FIELDS = arrayOf<ResponseField>(ResponseField.forFragment(
                    "__typename",
                    "__typename",
                    emptyList()
                ))
            }
        }
    }

    /**
     * Turns a response reader into `Data`. `readObject` on `Data.FIELDS[0]` yields null when
     * `updateMyCart` is null. Otherwise the lambda reads `__typename` and the `CTCartResult`
     * fragment. Both use `!!`, so a missing typename or fragment throws `NullPointerException`
     * instead of returning partial data.
     */
    class DataMapper : ResponseFieldMapper<Data> {
        /**
         * Example: `{"updateMyCart": {"__typename": "Cart", "id": …}}` becomes
         * `Data(UpdateMyCart("Cart", Fragments(CartResult(r))))`. `{"updateMyCart": null}` becomes
         * `Data(null)`.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject<UpdateMyCart>(
                    Data.FIELDS[0]) { UpdateMyCart(it.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(it.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { r -> CartResult(r) }!!)) }
            )
        }
    }

    /**
     * Shared, per-class constants: the request text and the operation name, each built once and
     * returned by `queryDocument()` and `name()`.
     */
    companion object {
        /**
         * Joins the mutation with the definitions of every fragment it spreads, directly or
         * indirectly. All of them must appear in this one string, or the server cannot resolve the
         * spreads. `QueryDocumentMinifier` compacts the whitespace once when the class loads. The
         * declared variable names must match the keys in `Variables4`. `shippingAddress` and
         * `shippingMethod` are declared without `!`, matching their optional `Input` wrappers.
         * Where names take `acceptLanguage: [$language, "en"]`, English is listed after the
         * caller's locale.
         */
        val DOCUMENT: String = QueryDocumentMinifier.minify(
            (("mutation CTSetShippingAddressAndMethodMutation(\$storeKey: KeyReferenceInput!, " +
                "\$language: Locale!, " +
                "\$cartId: String!, " +
                "\$cartVersion: Long!, " +
                "\$shippingAddress: AddressInput, " +
                "\$shippingMethod: ResourceIdentifierInput, " +
                "\$variantAttributes: [String!]!) {\n" +
                "  updateMyCart(id: \$cartId, version: \$cartVersion, actions: [{ setShippingAddress: { address: \$shippingAddress } }, { setShippingMethod: { shippingMethod: \$shippingMethod } }, { recalculate: { updateProductData: true } }], storeKey: \$storeKey) {\n" +
                "    __typename\n" +
                "    ...CTCartResult\n" +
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
                "}\n") + "fragment DiscountDetail on DiscountCodeInfo {\n" +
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
                "}")
        )
        /**
         * Must return the same name as the `mutation` declaration at the top of `DOCUMENT`.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CTSetShippingAddressAndMethodMutation"
            }
        }
    }
}
