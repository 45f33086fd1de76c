/*
 * Defines a GraphQL query that sends one slug variable and reads back an optional list of size
 * guide entries, each with a type name, gender and text. The query object hands its minified
 * document, operation id and variables to the request composer. The response parser calls back
 * into responseFieldMapper, whose mapper builds Data by reading fields in the order the
 * responseFields arrays declare them. The slug reaches the request twice: as a value map and
 * through a marshaller that writes the same single key.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseField

data class BrandSizeGuideBySlugQuery(
  val slug: String
) : Query<BrandSizeGuideBySlugQuery.Data, BrandSizeGuideBySlugQuery.Data, Operation.Variables> {
    /**
     * Every parse overload ends here: ByteString input is first copied into a Buffer, and the
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the same flags as the no-argument composeRequestBody, so both give the same body for
     * the same adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * Transient because the anonymous Variables object captures this query; valueMap and the
   * marshaller both read slug from the enclosing instance each time they run.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = LinkedHashMap<String, Any>()
      // The key must match the $slug variable in QUERY_DOCUMENT; slug "abc" yields {slug=abc}.
      result.put("slug", slug)
      return result
    }

    override fun marshaller(): InputFieldMarshaller =
        BrandSizeGuideMarshaller(this@BrandSizeGuideBySlugQuery)
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = document

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data>
      = BrandSizeGuideDataMapper()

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
    val brandSizeGuideBySlug: List<BrandSizeGuideBySlug>?
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)
    companion object {
      // The argument refers to the slug variable rather than a literal, so its value comes from
      // variables(). With optional=true an absent or null list maps to a null
      // brandSizeGuideBySlug.
      val responseFields: Array<ResponseField> = arrayOf(ResponseField.forList(
          responseName = "brandSizeGuideBySlug",
          fieldName = "brandSizeGuideBySlug",
          arguments = mapOf(Pair("slug", mapOf(Pair("kind",
              "Variable"), Pair("variableName", "slug")))),
          optional = true,
          conditions = listOf()
      ))
    }
  }

  data class BrandSizeGuideBySlug(
    val __typename: String,
    val gender: String,
    val text: String
  ) {
    companion object {
      val responseFields: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("gender", "gender", null, false, null),
          ResponseField.forString("text", "text", null, false, null))
    }
  }

  class BrandSizeGuideDataMapper : ResponseFieldMapper<Data>
      {
    /**
     * Reads the list field, then each element as an object. Every string is forced with !!, and
     * map { it!! } makes a null element throw NullPointerException, while a null list stays null.
     */
    override fun map(responseReader: ResponseReader): Data =
        Data(
        brandSizeGuideBySlug = responseReader.readList<BrandSizeGuideBySlug>(Data.responseFields[0]) { item -> item.readObject<BrandSizeGuideBySlug> {
            BrandSizeGuideBySlug(it.readString(BrandSizeGuideBySlug.responseFields[0])!!, it.readString(BrandSizeGuideBySlug.responseFields[1])!!,
                it.readString(BrandSizeGuideBySlug.responseFields[2])!!) } }?.map { it!! } as List<BrandSizeGuideBySlug>?
        )
  }

  class BrandSizeGuideMarshaller(
    val brandSizeGuideBySlugQuery: BrandSizeGuideBySlugQuery
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("slug", brandSizeGuideBySlugQuery.slug)
    }
  }

  companion object {
    val OPERATION_ID: String =
        "a5cb11ea3dc67713742f0fffee371705df744dafddee8c4471f13e572632aa41"

    val QUERY_DOCUMENT: String =
        "query BrandSizeGuideBySlugQuery(\$slug: String!) {\n  brandSizeGuideBySlug(slug: \$slug) {\n    __typename\n    gender\n    text\n  }\n}"

    val operationName: OperationName = object : OperationName {
      override fun name(): String = "BrandSizeGuideBySlugQuery"
    }

    /**
     * Computed once, when the companion is initialised, from QUERY_DOCUMENT declared above it;
     * queryDocument() returns this minified form, not the readable text.
     */
    val document: String = QueryDocumentMinifier.minify(QUERY_DOCUMENT)
  }
}
