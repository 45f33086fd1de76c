/*
 * Defines a GraphQL mutation that deletes one wishlist item through the Apollo client runtime. It
 * turns the given input into request variables and the request body, and it parses the server's
 * reply into Data. For the request, the variables object maps "input" to the input, and
 * VariablesMarshaller writes it through the input's own marshaller. For the reply, every parse
 * overload ends in SimpleOperationResponseParser, which calls DeleteWishlistItemMutationMapper.
 * The mapper reads the optional deleteWishlistItem object, then its __typename, then the
 * WishlistItemBasic fragment.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.brand.WishlistItemBasic
import app.graphql.input.WishlistItemDeleteInput
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

data class DeleteWishlistItemMutation(val input: WishlistItemDeleteInput) : Mutation<DeleteWishlistItemMutation.Data, DeleteWishlistItemMutation.Data, Operation.Variables> {
    /**
     * The other three parse overloads funnel into this one: a ByteString is wrapped in an okio
     * Buffer first, and ScalarTypeAdapters.DEFAULT is used when no adapters are given.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * This overload and the no-argument one pass autoPersistQueries = false and withQueryDocument
     * = true, so the full query document goes in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are both Data, so the parsed value is returned unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = DeleteWishlistItemMutationMapper()

  public override fun variables(): Operation.Variables = variables

  public override fun name(): OperationName = OPERATION_NAME

  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new single-entry map on each call, keyed "input" to match the $input variable
    // declared in QUERY_DOCUMENT.
    public override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["input"] = input
      return result
    }

    public override fun marshaller(): InputFieldMarshaller =
        VariablesMarshaller(this@DeleteWishlistItemMutation)
  }

  /**
   * Writes the input as a nested object under "input" by delegating to the input's own marshaller.
   */
  class VariablesMarshaller(private val mutation: DeleteWishlistItemMutation) : InputFieldMarshaller {
    public override fun marshal(writer: InputFieldWriter) {
      writer.writeObject("input", mutation.input.marshaller())
    }
  }

  data class Data(
    public val deleteWishlistItem: DeleteWishlistItem?,
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    public companion object {
      // The argument map makes the server take deleteWishlistItem's input from the variable
      // "input". With optional = true, a null reply yields Data(deleteWishlistItem = null) rather
      // than an error.
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
            responseName = "deleteWishlistItem",
            fieldName = "deleteWishlistItem",
            arguments = mapOf("input" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )),
            optional = true,
            conditions = listOf()
          )
      )
    }
  }

  data class DeleteWishlistItem(
    public val `typename`: String,
    public val fragments: Fragments,
  ) {
    public data class Fragments(
        public val wishlitItemBasicResult: WishlistItemBasic,
    ) {
      public companion object {
        /**
         * The mapper uses this single __typename fragment entry as the key for reading the
         * WishlistItemBasic fragment.
         */
        public val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
              responseName = "__typename",
              fieldName = "__typename",
              conditions = listOf()
            )
        )
      }
    }

    public companion object {
      /**
       * The mapper reads only FIELDS[0] from this array.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = mapOf(),
            optional = false,
            conditions = listOf()
          ),
          ResponseField.forString(
            responseName = "__typename",
            fieldName = "__typename",
            arguments = mapOf(),
            optional = false,
            conditions = listOf()
          )
      )
    }
  }

  private class DeleteWishlistItemMutationMapper : ResponseFieldMapper<Data> {
    @Suppress("UNCHECKED_CAST")
    public override fun map(reader: ResponseReader): Data {
      // readObject gives null when deleteWishlistItem is null. Inside the object, __typename and
      // the fragment both use !!, so if either is missing, mapping fails with a
      // NullPointerException. The fragment itself is parsed by WishlistItemBasicMapper.
      val deleteWishlistItem = reader.readObject<DeleteWishlistItem>(Data.FIELDS[0]) { DeleteWishlistItem(it.readString(DeleteWishlistItem.FIELDS[0])!!,
          DeleteWishlistItem.Fragments(it.readFragment<WishlistItemBasic>(DeleteWishlistItem.Fragments.FIELDS[0]) { r -> app.brand.WishlitItemBasicResult.WishlistItemBasicMapper.map(r) }!!)) }
      return Data(
            deleteWishlistItem = deleteWishlistItem
          )
    }
  }

  public companion object {
    /**
     * operationId() returns this fixed identifier, which composeRequestBody can send when
     * persisted queries are requested.
     */
    public val OPERATION_ID: String =
        "68c01676457aa66a6c158410228fb23e9aabafe4b99d707cb64a4773638a8ab3"

    /**
     * trimMargin strips everything up to each "|", and ${'$'} puts a literal $ into the raw
     * string. minify then compacts the whitespace before the text is sent.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation DeleteWishlistItemMutation(${'$'}input: WishlistItemDeleteInput!) {
        |  deleteWishlistItem(input: ${'$'}input) {
        |    __typename
        |    ...WishlitItemBasicResult
        |  }
        |}
        |fragment WishlitItemBasicResult on WishlitItemBasicPayload {
        |  __typename
        |  id
        |  item_id
        |  item_type
        |  created_at
        |}
        """.trimMargin()
    )

    /**
     * The name matches the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "DeleteWishlistItemMutation"
    }
  }
}
