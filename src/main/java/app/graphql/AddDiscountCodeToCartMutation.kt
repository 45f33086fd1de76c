/*
 * Describes the addDiscountCodeToCart mutation for the Apollo client. It holds a cart id, cart
 * version and discount code, exposes them as variables, and supplies the operation text, name and
 * response mapping. A request sends the minified QUERY_DOCUMENT together with the variables, which
 * AddDiscountCodeToCartMarshaller writes. SimpleOperationResponseParser reads the response through
 * responseFieldMapper(), so AddDiscountCodeToCartMapper builds AddDiscountCodeToCartData. Variable
 * names are matched by string in several places: OPERATION_DEFINITION, the marshaller, valueMap
 * and the FIELDS argument map. A rename must therefore be made in all of them.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import app.graphql.input.DiscountState
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.util.Collections
import okio.ByteString

/**
 * Adds a discount code to an existing cart and returns AddDiscountCodeToCartResult.
 */
class AddDiscountCodeToCartMutation(
    val cartId: String,
    val cartVersion: Int,
    val discountCode: String
) : Mutation<AddDiscountCodeToCartMutation.AddDiscountCodeToCartData, AddDiscountCodeToCartMutation.AddDiscountCodeToCartData, Operation.Variables> {
    /**
     * Every parse overload ends here. ByteString input is first written into a Buffer, and
     * overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses no automatic persisted query and includes the query document, the same flags as the
     * no-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return AddDiscountCodeToCartMarshaller(this@AddDiscountCodeToCartMutation)
        }

        // Returns the same three keys and values that the marshaller writes, so both views of the
        // variables agree.
        override fun valueMap(): Map<String, Any?> {
            return mapOf(
                "cart_id" to cartId,
                "cart_version" to cartVersion,
                "discount_code" to discountCode
            )
        }
    }

    /**
     * Returns a fixed identifier string for this operation; it is not computed from the fields at
     * runtime.
     */
    override fun operationId(): String {
        return "fc518e3f5f9a2683c442ab608951af14e6d9ceb1894b30803a54b2a17ebe4564"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data and wrapped data are the same type here, so the parsed value passes through unchanged.
     */
    override fun wrapData(data: AddDiscountCodeToCartData?): AddDiscountCodeToCartData? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<AddDiscountCodeToCartData> {
        return AddDiscountCodeToCartMapper()
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Prints the values under their operation variable names, for example cart_id rather than
     * cartId.
     */
    override fun toString(): String {
        return "AddDiscountCodeToCartMutation(cart_id=${this.cartId}, cart_version=${this.cartVersion}, discount_code=${this.discountCode})"
    }

    /**
     * Combines the fields with multiplier 31 in the same order that equals compares them.
     * Int.hashCode() is the value itself, so with cartVersion 3 the result is (cartId.hashCode() *
     * 31 + 3) * 31 + discountCode.hashCode().
     */
    override fun hashCode(): Int {
        return (this.cartId.hashCode() * 31 + this.cartVersion.hashCode()) * 31 + this.discountCode.hashCode()
    }

    /**
     * Two mutations are equal only when all three constructor values are equal. This keeps equal
     * instances at equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is AddDiscountCodeToCartMutation && this.cartId == other.cartId && this.cartVersion == other.cartVersion && this.discountCode == other.discountCode
    }

    /**
     * No-argument form: no automatic persisted query, query document included, default scalar
     * adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Root of the response. addDiscountCodeToCart is nullable because its FIELDS entry is declared
     * optional by the true flag.
     */
    data class AddDiscountCodeToCartData(
        val addDiscountCodeToCart: AddDiscountCodeToCartResult?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Each argument is tied to a variable by name. device_type is fixed to "appAndroid",
            // matching the literal in OPERATION_DEFINITION.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "addDiscountCodeToCart",
                    "addDiscountCodeToCart",
                    mapOf(
                        "cart_id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cart_id"
                        ),
                        "cart_version" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "cart_version"
                        ),
                        "discount_code" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "discount_code"
                        ),
                        "device_type" to "appAndroid"
                    ),
                    true,
                    Collections.emptyList()
                )
            )
        }
    }

    /**
     * Payload of the mutation. Both fields are declared non-optional, and their order in FIELDS
     * matters because the mapper reads index 0 as __typename and index 1 as state.
     */
    data class AddDiscountCodeToCartResult(
        val __typename: String,
        val state: DiscountState
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("state", "state", null, false, null)
            )
        }
    }

    companion object {
        const val OPERATION_DEFINITION: String =
            "mutation addDiscountCodeToCart(\$cart_id: String!, \$cart_version: Int!, \$discount_code: String!) {\n  addDiscountCodeToCart(cart_id: \$cart_id, cart_version: \$cart_version, discount_code: \$discount_code, device_type: \"appAndroid\") {\n    __typename\n    state\n  }\n}"

        /**
         * Minified once when the companion object is initialised; this minified text is what
         * queryDocument() returns.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(OPERATION_DEFINITION)

        /**
         * Must match the operation name declared in OPERATION_DEFINITION.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "addDiscountCodeToCart"
            }
        }
    }
}
