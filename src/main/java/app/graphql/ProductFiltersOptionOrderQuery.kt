/*
 * Defines a parameterless Apollo query that fetches category ordering as slug and numeric order
 * pairs. Every parse overload funnels into SimpleOperationResponseParser, using
 * ScalarTypeAdapters.DEFAULT when no adapters are given. The parser then walks the response
 * through DataMapper. The query text is minified once in the companion and served with a fixed
 * operation id and name.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.QueryDocumentMinifier

class ProductFiltersOptionOrderQuery : Query<ProductFiltersOptionOrderQuery.Data, ProductFiltersOptionOrderQuery.Data, Operation.Variables> {
    /**
     * The ByteString and adapter-less overloads below all end up in this call.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The request body passes the fixed flags false and true. The no-argument overload at the end
     * repeats them with default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Response data with the category order
   */
  data class Data(val productFiltersOptionOrder: ProductFiltersOptionOrder?) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject( "productFiltersOptionOrder", "productFiltersOptionOrder", emptyMap<String, Any>(), true, emptyList())
      )
    }
  }

  /**
   * Item ordering data
   */
  data class ProductFiltersOptionOrder(val __typename: String, val category: ArrayList<Category>) {
    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString( "__typename", "__typename", emptyMap<String, Any>(), false, emptyList()),
        ResponseField.forList( "category", "category", emptyMap<String, Any>(), false, emptyList())
      )
    }
  }

  /**
   * Category slug and its ordering
   */
  data class Category(val __typename: String, val slug: String, val order: Double) {
    companion object {
      @JvmField
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, false, null),
        ResponseField.forDouble("order", "order", null, false, null)
      )
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response already has the Data type, so wrapping returns it unchanged.
   */
  override fun wrapData(response: Data?): Data? = response as Data?

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

  /**
   * Callers choosing their own flags go through this overload and get them passed straight to the
   * composer.
   */
  override fun composeRequestBody(cacheable: Boolean, optimistic: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, cacheable, optimistic, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  class DataMapper : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data {
      // readObject yields null when the top-level field is null, and the cast keeps the result
      // nullable.
      return Data(responseReader.readObject<ProductFiltersOptionOrder>(Data.FIELDS[0]) { order ->
        ProductFiltersOptionOrder(order.readString(ProductFiltersOptionOrder.FIELDS[0])!!,
          ArrayList(order.readList<Category>(ProductFiltersOptionOrder.FIELDS[1]) { item -> item.readObject<Category> {
            // Every category needs all three fields, and a null list entry or missing value
            // throws. The list is copied into an ArrayList to match the model's declared type.
            Category(it.readString(Category.FIELDS[0])!!, it.readString(Category.FIELDS[1])!!, it.readDouble(Category.FIELDS[2])!!) } }!!.map { it!! }))
      } as ProductFiltersOptionOrder?)
    }
  }

  companion object {
    val OPERATION_ID: String = "0164ac251573d16e6c0083c9ab253688282fa91303329d30c402a0d45cf25f75"

    @JvmField
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query ProductFiltersOptionOrderQuery {\n  productFiltersOptionOrder {\n    __typename\n    category {\n      __typename\n      slug\n      order\n    }\n  }\n}")

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductFiltersOptionOrderQuery"
    }
  }
}
