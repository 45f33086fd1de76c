/*
 * Describes one GraphQL query that looks up a single promotion by slug, shop type and promotion
 * type, for an Apollo client to send and parse. The three constructor values feed both the
 * variables map and the writer that serializes them. The query text binds them to the promotion
 * field's slug, shop_type and type arguments. On the reply, the mapper reads the promotion object,
 * its __typename and the PromotionResult fragment into Data. A missing promotion, typename or
 * fragment throws rather than yielding null.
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
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import app.graphql.input.PromotionType
import app.graphql.input.ShopType
import app.brand.PromotionResult

/**
 * As a data class, its equality and hashing cover only slug, shopType and promotionType, so two
 * queries built from the same three values are equal.
 */
data class PromotionBySlugQuery(
  val slug: String,
  val shopType: ShopType,
  val promotionType: PromotionType,
) : Query<PromotionBySlugQuery.Data, PromotionBySlugQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * A ByteString is copied into a fresh Buffer so it goes through the same BufferedSource path,
     * and the one-argument overloads below supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val mapBuilder = mutableMapOf<String, Any?>()
      // The map holds the enum objects themselves, while the marshaller below writes their
      // rawValue strings. Each call builds a new map.
      mapBuilder["slug"] = slug
      mapBuilder["shopType"] = shopType
      mapBuilder["promotionType"] = promotionType
      return mapBuilder
    }

    override fun marshaller(): InputFieldMarshaller {
      return PromotionBySlugVariablesWriter(this@PromotionBySlugQuery)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
    PromotionBySlugMapper()

  override fun wrapData(data: Data?): Data? = data

  /**
   * Passes false for withQueryDocument and true for autoPersistQueries, with default scalar
   * adapters, like the single-argument overload above.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(withQueryDocument: Boolean, autoPersistQueries: Boolean, scalarTypeAdapters: ScalarTypeAdapters) =
    OperationRequestBodyComposer.compose(
      this, withQueryDocument, autoPersistQueries, scalarTypeAdapters
    )

  override fun variables(): Operation.Variables = variables

  class PromotionBySlugVariablesWriter(private val query: PromotionBySlugQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("slug", query.slug)
      writer.writeString("shopType", query.shopType.rawValue)
      writer.writeString("promotionType", query.promotionType.rawValue)
    }
  }

  data class Data(
    val promotion: Promotion
  ) : Operation.Data {
      override fun marshaller() = ResponseDataMarshaller(this)

    companion object {
      // The argument names slug, shop_type and type must match the query text, and each points at
      // the variable of the matching name. The false marks the field as not optional.
      val FIELDS = arrayOf(
        ResponseField.forObject( "promotion", "promotion",
          mapOf(Pair("slug", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "slug"))
          ), Pair("shop_type", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "shopType"))
          ), Pair("type", mapOf(
            Pair("kind", "Variable"),
            Pair("variableName", "promotionType"))
          )), false, emptyList()
        )
      )
    }
  }

  data class Promotion(
    val __typename: String,
    val fragments: Fragments,
  ) {

    data class Fragments(
      val promotionResult: PromotionResult
    ) {

      companion object {
        val FIELDS = arrayOf(
          ResponseField.forFragment( "__typename", "__typename", emptyList())
        )
      }

    }

    companion object {
      val FIELDS = arrayOf(
        ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
        ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
      )
    }

  }

  class PromotionBySlugMapper : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
      // The lambda reads the typename through Promotion.FIELDS[0] and builds PromotionResult from
      // the fragment reader. Either !! throws NullPointerException when its value is absent.
      val promotion = reader.readObject<Promotion>(
        Data.FIELDS[0]) { Promotion(it.readString(Promotion.FIELDS[0])!!,
          Promotion.Fragments(it.readFragment<PromotionResult>(Promotion.Fragments.FIELDS[0]) { r -> PromotionResult(r) }!!)) }
      // A null promotion fails here through !!, since Data's promotion is not nullable.
      return Data(
        promotion = (promotion as Promotion?)!!
      )
    }
  }

  companion object {
    private val OPERATION_ID =
      "d8278a5de3fafd58d77e923c78b65af34bc4f48448a1834ef034b9476a486264"

    /**
     * The text is minified once, when the companion is initialised, and queryDocument() returns it
     * unchanged.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query PromotionBySlugQuery(\$slug: String!, \$shopType: ShopType!, \$promotionType: PromotionType!) {\n" +
        "  promotion(slug: \$slug, shop_type: \$shopType, type: \$promotionType) {\n" +
        "    __typename\n" +
        "    ...PromotionResult\n" +
        "  }\n" +
        "}\n" +
        "fragment PromotionResult on Promotion {\n" +
        "  __typename\n" +
        "  promo_code\n" +
        "  promo_image_mobile\n" +
        "  promo_message\n" +
        "  promo_message_url\n" +
        "  promo_url_kids\n" +
        "  promo_url_men\n" +
        "  promo_url_women\n" +
        "  promo_display_type\n" +
        "  promo_end_date\n" +
        "  promo_background_color\n" +
        "  promo_text_color\n" +
        "  promo_highlight_color\n" +
        "}"
    )

    val OPERATION: OperationName = object : OperationName {
      override fun name(): String = "PromotionBySlugQuery"
    }
  }

}
