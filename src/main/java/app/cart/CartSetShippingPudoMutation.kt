/*
 * Builds the Apollo mutation that sets the cart's pick-up point custom field and parses the
 * updated cart it returns. Every parse overload ends in SimpleOperationResponseParser, with the
 * default scalar adapters when none are given. Every request body is composed from the full query
 * document. responseFieldMapper turns the updateMyCart object into Data, reading its __typename
 * and the CartResult fragment. The companion joins this mutation's text with the fragment part of
 * SetCartShippingMutation's document, so that class must be loadable first.
 */
package app.cart

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.ResponseDataMarshaller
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

/**
 * Sets only the pick-up point (the "pudo" custom field) of the cart, then returns the whole cart
 * through the CTCartResult fragment, as the other cart mutations do. Its variables are written by
 * VersionedCartVariables.
 */
data class CartSetShippingPudoMutation(
  val storeKey: String,
  val language: String,
  val cartId: String,
  val cartVersion: Long,
  val pudo: Input<String>,
  val variantAttributes: List<String>
) : Mutation<CartSetShippingPudoMutation.Data, CartSetShippingPudoMutation.Data, Operation.Variables> {
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * Copies the bytes into an okio Buffer so that byte strings and streams go through the same
   * BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The false and true arguments turn off auto-persisted queries and keep the query document, so
   * the whole text is sent each time.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables = VersionedCartVariables(this)

  /**
   * The id is the document's String.hashCode in base 16, so it changes whenever the text changes.
   * A negative hash gives a leading minus sign.
   */
  override fun operationId(): String = QUERY_DOCUMENT.hashCode().toString(16)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the parsed type and the wrapped type, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The !! on __typename and on the fragment makes a response lacking either throw
   * NullPointerException. Only updateMyCart itself may be null in Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject<UpdateMyCart>(Data.FIELDS[0]) { objectReader ->
      UpdateMyCart(objectReader.readString(UpdateMyCart.FIELDS[0])!!, UpdateMyCart.Fragments(
          objectReader.readFragment<CartResult>(UpdateMyCart.Fragments.FIELDS[0]) { CartResult(it) }!!))
    })
  }

  override fun name(): OperationName = OPERATION_NAME

  data class Data(val updateMyCart: UpdateMyCart?) : Operation.Data {
    override fun marshaller() = ResponseDataMarshaller(this)

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("updateMyCart", "updateMyCart", mapOf(
          "id" to mapOf("kind" to "Variable", "variableName" to "cartId"),
          "version" to mapOf("kind" to "Variable", "variableName" to "cartVersion"),
          "actions" to listOf(mapOf("setCustomField" to mapOf("name" to "pudo",
              "value" to mapOf("kind" to "Variable", "variableName" to "pudo")))),
          "storeKey" to mapOf("kind" to "Variable", "variableName" to "storeKey")
        ), true, emptyList())
      )
    }
  }

  data class UpdateMyCart(val __typename: String, val fragments: Fragments) {
    data class Fragments(val cTCartResult: CartResult) {
      companion object {
        @JvmField
        val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
      }
    }

    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
      )
    }
  }

  /**
   * The substring keeps everything from "fragment CTCartResult" to the end of the other document.
   * If that text were absent, indexOf would give -1 and substring would throw while this companion
   * initialises.
   */
  companion object {
    /**
     * The operation, followed by the CTCartResult fragment and the fragments it spreads, taken
     * from the pick-up point, method and country mutation that sends the same fragments.
     */
    @JvmField
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation CTSetShippingPudoMutation(\$storeKey: KeyReferenceInput!, \$language: Locale!, \$cartId: String!, \$cartVersion: Long!, \$pudo: String, \$variantAttributes: [String!]!) {\n" +
        "  updateMyCart(id: \$cartId, version: \$cartVersion, actions: [{ setCustomField: { name: \"pudo\", value: \$pudo } }], storeKey: \$storeKey) {\n" +
        "    __typename\n" +
        "    ...CTCartResult\n" +
        "  }\n" +
        "}\n" +
        SetCartShippingMutation.QUERY_DOCUMENT.substring(SetCartShippingMutation.QUERY_DOCUMENT.indexOf("fragment CTCartResult"))
    )

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      // This is the operation's name in the document, which differs from the class name.
      override fun name(): String = "CTSetShippingPudoMutation"
    }
  }
}
