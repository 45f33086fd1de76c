/*
 * Defines a GraphQL mutation that asks the server to remove a discount code from a cart identified
 * by id and version, and reads back the cart's type name and state. The three constructor values
 * reach the request twice in matching order: as a value map for variables() and as typed writes in
 * the marshaller, where the version goes out as an Int. The response parser uses
 * responseFieldMapper, whose mapper reads the optional result object and turns its state string
 * into a CartState. The document, operation id and name are companion values shared by every
 * instance.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.input.CartState
import com.apollographql.apollo.api.ResponseField

data class RemoveDiscountCodeFromCartMutation(
  val cart_id: String,
  val cart_version: Int,
  val discount_code: String
) : Mutation<RemoveDiscountCodeFromCartMutation.Data, RemoveDiscountCodeFromCartMutation.Data, Operation.Variables> {
    /**
     * The ByteString overloads and the overloads without adapters all lead to this one, which
     * hands the source and this mutation to SimpleOperationResponseParser.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Transient because the anonymous object captures this mutation; its map and marshaller read the
   * current property values on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Insertion order follows the variable order in QUERY_DOCUMENT. For ("c1", 3, "SAVE10") the
    // map is {cart_id=c1, cart_version=3, discount_code=SAVE10}, and the version stays an Int.
    override fun valueMap(): Map<String, Any?> {
      val result = LinkedHashMap<String, Any>()
      result.put("cart_id", cart_id)
      result.put("cart_version", cart_version)
      result.put("discount_code", discount_code)
      return result
    }

    override fun marshaller(): InputFieldMarshaller =
        RemoveDiscountCodeMarshaller(this@RemoveDiscountCodeFromCartMutation)
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = document

  override fun variables(): Operation.Variables = variables

  /**
   * A new mapper is made on each call; it holds no state.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data>
      = RemoveDiscountCodeDataMapper()

  override fun wrapData(data: Data?): Data? =
      data as Data?

  override fun name(): OperationName = operationName

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    useCache: Boolean,
    returnCacheDataOnError: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, useCache, returnCacheDataOnError, scalarTypeAdapters)

  data class Data(
    val removeDiscountCodeFromCart: RemoveDiscountCodeFromCart?
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    companion object {
      // Each argument points to the variable of the same name, so these names must stay identical
      // to the keys in valueMap and the marshaller. With optional=true a null result object maps
      // to a null removeDiscountCodeFromCart instead of failing.
      val responseFields: Array<ResponseField> = arrayOf(ResponseField.forObject(
          responseName = "removeDiscountCodeFromCart",
          fieldName = "removeDiscountCodeFromCart",
          arguments = mapOf(Pair("cart_id", mapOf(Pair("kind",
              "Variable"), Pair("variableName", "cart_id"))), Pair("cart_version",
              mapOf(Pair("kind", "Variable"), Pair("variableName",
              "cart_version"))), Pair("discount_code", mapOf(Pair("kind",
              "Variable"), Pair("variableName", "discount_code")))),
          optional = true,
          conditions = listOf()
      ))
    }
  }

  data class RemoveDiscountCodeFromCart(
    val __typename: String,
    val state: CartState
  ) {
    companion object {
      /**
       * Both fields are non-optional; state is declared as an enum field, but the mapper reads its
       * raw string.
       */
      val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf<String, Any>(),
          optional = false,
          conditions = listOf()
      ), ResponseField.forEnum(
          responseName = "state",
          fieldName = "state",
          arguments = mapOf<String, Any>(),
          optional = false,
          conditions = listOf()
      ))
    }
  }

  class RemoveDiscountCodeDataMapper : ResponseFieldMapper<Data>
      {
    /**
     * A null result object skips the lambda and yields null. Inside the lambda, a missing
     * __typename or state throws NullPointerException through !!, and the state text is converted
     * by CartState.safeValueOf.
     */
    override fun map(responseReader: ResponseReader):
        Data = Data(
        removeDiscountCodeFromCart = responseReader.readObject<RemoveDiscountCodeFromCart>(
            Data.responseFields[0]) { RemoveDiscountCodeFromCart(it.readString(RemoveDiscountCodeFromCart.responseFields[0])!!,
                CartState.safeValueOf(it.readString(RemoveDiscountCodeFromCart.responseFields[1])!!)) } as RemoveDiscountCodeFromCart?
      )
  }

  class RemoveDiscountCodeMarshaller(
    val removeDiscountCodeFromCartMutation: RemoveDiscountCodeFromCartMutation
  ) : InputFieldMarshaller {
    /**
     * Writes the same three keys as valueMap in the same order, using writeInt for cart_version so
     * it is sent as a number.
     */
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("cart_id", removeDiscountCodeFromCartMutation.cart_id)
      writer.writeInt("cart_version", removeDiscountCodeFromCartMutation.cart_version)
      writer.writeString("discount_code", removeDiscountCodeFromCartMutation.discount_code)
    }
  }

  companion object {
    val OPERATION_ID: String =
        "c5c90e1e7312732a24f0f3c7f8b0575bd8a74e70249bf7bd478fba41886d7690"

    val QUERY_DOCUMENT: String =
        "mutation removeDiscountCodeFromCart(\$cart_id: String!, \$cart_version: Int!, \$discount_code: String!) {\n  removeDiscountCodeFromCart(cart_id: \$cart_id, cart_version: \$cart_version, discount_code: \$discount_code) {\n    __typename\n    state\n  }\n}"

    /**
     * Uses the lowercase operation name that follows "mutation" in QUERY_DOCUMENT, not the class
     * name.
     */
    val operationName: OperationName = object : OperationName {
      override fun name(): String = "removeDiscountCodeFromCart"
    }

    val document: String = QueryDocumentMinifier.minify(QUERY_DOCUMENT)
  }
}
